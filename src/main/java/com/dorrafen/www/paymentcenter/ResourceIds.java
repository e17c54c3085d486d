/*
 * Gives the payment centre's layouts, views, strings, arrays, drawables, colours, animations,
 * dialog style and styleable attributes fixed names, grouped in nested holder classes by resource
 * type. Each field only copies the matching R field, so callers write ResourceIds.ViewIds.x where
 * they would write R.id.x. Every field names its R entry directly, so a resource renamed or
 * removed in res/ fails the build here rather than at run time. Nothing is computed; all values
 * come from aapt.
 */
package com.dorrafen.www.paymentcenter;

/**
 * The payment centre's resource ids under the names its code uses. Each one hands on to R, which aapt
 * generates from src/main/res, so every resource exists once, in res/.
 */
public final class ResourceIds {

    /**
     * Private and empty, so the outer class is never instantiated; it only groups the nested
     * holders, and every field in them is static.
     */
    private ResourceIds() {
    }

    /** View ids of the layouts. */
    public static final class ViewIds {
        /**
         * An id number is assigned by aapt when the resources are built and can differ from one
         * build to the next, so compare views against this field and do not store the number
         * itself.
         */
        public static final int common_widget_imageview_uploader_clear_iv = R.id.common_widget_imageview_uploader_clear_iv;
        /**
         * The common_widget_ ids share their prefix with common_widget_imageview_uploader, the one
         * layout in LayoutIds without the paymentcenter_ prefix.
         */
        public static final int common_widget_imageview_uploader_container_rl = R.id.common_widget_imageview_uploader_container_rl;
        public static final int common_widget_imageview_uploader_img_iv = R.id.common_widget_imageview_uploader_img_iv;
        public static final int common_widget_imageview_uploader_loading_pb = R.id.common_widget_imageview_uploader_loading_pb;
        /**
         * Most view ids here begin with a name from LayoutIds, such as
         * paymentcenter_bindcard_bindcard_item_view, followed by the view's own name, so one
         * screen's ids sort together.
         */
        public static final int paymentcenter_bindcard_bindcard_item_view_bankCode_tv = R.id.paymentcenter_bindcard_bindcard_item_view_bankCode_tv;
        public static final int paymentcenter_bindcard_bindcard_item_view_bankIcon_iv = R.id.paymentcenter_bindcard_bindcard_item_view_bankIcon_iv;
        public static final int paymentcenter_bindcard_bindcard_item_view_bankName_tv = R.id.paymentcenter_bindcard_bindcard_item_view_bankName_tv;
        public static final int paymentcenter_bindcard_bindcard_item_view_default_tv = R.id.paymentcenter_bindcard_bindcard_item_view_default_tv;
        /**
         * The single-line item has its own ids even where the view name repeats, as bankIcon_iv
         * and bankName_tv do; each is a separate R entry, so code for one item can't reuse the
         * other's constant.
         */
        public static final int paymentcenter_bindcard_bindcard_singleline_item_view_bankIcon_iv = R.id.paymentcenter_bindcard_bindcard_singleline_item_view_bankIcon_iv;
        public static final int paymentcenter_bindcard_bindcard_singleline_item_view_bankName_tv = R.id.paymentcenter_bindcard_bindcard_singleline_item_view_bankName_tv;
        /**
         * The field and its R entry carry the same name, cartType included, so a text search for
         * either finds both, and a rename in XML has to be followed here.
         */
        public static final int paymentcenter_bindcard_bindcard_singleline_item_view_cartType_tv = R.id.paymentcenter_bindcard_bindcard_singleline_item_view_cartType_tv;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_address_cet = R.id.paymentcenter_bindcard_changeuserinfo_activity_address_cet;
        /**
         * certBackPath and certFrontPath are two separate ids in one layout; DrawableIds holds
         * similarly named cert_back and cert_front defaults.
         */
        public static final int paymentcenter_bindcard_changeuserinfo_activity_certBackPath_iuv = R.id.paymentcenter_bindcard_changeuserinfo_activity_certBackPath_iuv;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_certFrontPath_iuv = R.id.paymentcenter_bindcard_changeuserinfo_activity_certFrontPath_iuv;
        /**
         * The change screen's certNo, certType, country and realName ids end in _tv, where the
         * inputuserinfo screen's ids for the same names end in _cet or _sdtv, so the two screens'
         * constants are not interchangeable.
         */
        public static final int paymentcenter_bindcard_changeuserinfo_activity_certNo_tv = R.id.paymentcenter_bindcard_changeuserinfo_activity_certNo_tv;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_certType_tv = R.id.paymentcenter_bindcard_changeuserinfo_activity_certType_tv;
        /**
         * The certValidDateLong and certValidDate pair recurs with the same suffixes in the
         * changeuserinfo, inputuserinfo and validuserinfo layouts; each screen needs its own pair
         * of constants.
         */
        public static final int paymentcenter_bindcard_changeuserinfo_activity_certValidDateLong_cb = R.id.paymentcenter_bindcard_changeuserinfo_activity_certValidDateLong_cb;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_certValidDate_det = R.id.paymentcenter_bindcard_changeuserinfo_activity_certValidDate_det;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_country_tv = R.id.paymentcenter_bindcard_changeuserinfo_activity_country_tv;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_female_sdtv = R.id.paymentcenter_bindcard_changeuserinfo_activity_female_sdtv;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_ok_btn = R.id.paymentcenter_bindcard_changeuserinfo_activity_ok_btn;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_phone_cet = R.id.paymentcenter_bindcard_changeuserinfo_activity_phone_cet;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_profession_sdtv = R.id.paymentcenter_bindcard_changeuserinfo_activity_profession_sdtv;
        public static final int paymentcenter_bindcard_changeuserinfo_activity_realName_tv = R.id.paymentcenter_bindcard_changeuserinfo_activity_realName_tv;
        /**
         * One of three ids ending in listContainer_fl, with the mybankcardlist and
         * supportedbanklist ones; they are different resources, so each screen looks up its own.
         */
        public static final int paymentcenter_bindcard_forgetpassword_activity_listContainer_fl = R.id.paymentcenter_bindcard_forgetpassword_activity_listContainer_fl;
        /**
         * The inputcardno next button has a screen-specific id as well as the generic
         * paymentcenter_next_btn further down; the two names are separate R entries with different
         * numbers.
         */
        public static final int paymentcenter_bindcard_inputcardno_activity_cardNo_cet = R.id.paymentcenter_bindcard_inputcardno_activity_cardNo_cet;
        public static final int paymentcenter_bindcard_inputcardno_activity_next_btn = R.id.paymentcenter_bindcard_inputcardno_activity_next_btn;
        public static final int paymentcenter_bindcard_inputcardno_activity_supportedBankList_tv = R.id.paymentcenter_bindcard_inputcardno_activity_supportedBankList_tv;
        /**
         * The inputuserinfo layout has ten ids here, one for each view its code names.
         */
        public static final int paymentcenter_bindcard_inputuserinfo_activity_address_cet = R.id.paymentcenter_bindcard_inputuserinfo_activity_address_cet;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_certNo_cet = R.id.paymentcenter_bindcard_inputuserinfo_activity_certNo_cet;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_certType_sdtv = R.id.paymentcenter_bindcard_inputuserinfo_activity_certType_sdtv;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_certValidDateLong_cb = R.id.paymentcenter_bindcard_inputuserinfo_activity_certValidDateLong_cb;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_certValidDate_det = R.id.paymentcenter_bindcard_inputuserinfo_activity_certValidDate_det;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_country_sdtv = R.id.paymentcenter_bindcard_inputuserinfo_activity_country_sdtv;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_female_sdtv = R.id.paymentcenter_bindcard_inputuserinfo_activity_female_sdtv;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_phone_cet = R.id.paymentcenter_bindcard_inputuserinfo_activity_phone_cet;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_profession_sdtv = R.id.paymentcenter_bindcard_inputuserinfo_activity_profession_sdtv;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_realName_cet = R.id.paymentcenter_bindcard_inputuserinfo_activity_realName_cet;
        public static final int paymentcenter_bindcard_mybankcardlist_activity_add_pcbi = R.id.paymentcenter_bindcard_mybankcardlist_activity_add_pcbi;
        public static final int paymentcenter_bindcard_mybankcardlist_activity_containContainer_sv = R.id.paymentcenter_bindcard_mybankcardlist_activity_containContainer_sv;
        public static final int paymentcenter_bindcard_mybankcardlist_activity_listContainer_fl = R.id.paymentcenter_bindcard_mybankcardlist_activity_listContainer_fl;
        public static final int paymentcenter_bindcard_supportedbanklist_activity_cardType_rg = R.id.paymentcenter_bindcard_supportedbanklist_activity_cardType_rg;
        public static final int paymentcenter_bindcard_supportedbanklist_activity_creditType_rb = R.id.paymentcenter_bindcard_supportedbanklist_activity_creditType_rb;
        public static final int paymentcenter_bindcard_supportedbanklist_activity_debitType_rb = R.id.paymentcenter_bindcard_supportedbanklist_activity_debitType_rb;
        public static final int paymentcenter_bindcard_supportedbanklist_activity_listContainer_fl = R.id.paymentcenter_bindcard_supportedbanklist_activity_listContainer_fl;
        public static final int paymentcenter_bindcard_supportedbanklist_list_item_view_bankName_tv = R.id.paymentcenter_bindcard_supportedbanklist_list_item_view_bankName_tv;
        public static final int paymentcenter_bindcard_supportedbanklist_list_item_view_cardType_tv = R.id.paymentcenter_bindcard_supportedbanklist_list_item_view_cardType_tv;
        public static final int paymentcenter_bindcard_supportedbanklist_list_item_view_icon_iv = R.id.paymentcenter_bindcard_supportedbanklist_list_item_view_icon_iv;
        public static final int paymentcenter_bindcard_supportedbanklist_list_item_view_max_tv = R.id.paymentcenter_bindcard_supportedbanklist_list_item_view_max_tv;
        /**
         * cannotGetCode_tv and the strings paymentcenter_cannotGetCode and
         * paymentcenter_bindcard_validmobile_activity_cannotgetcode_message in StringIds are
         * separate resources of different types; R names are case-sensitive, so cannotGetCode and
         * cannotgetcode must be spelled as they stand.
         */
        public static final int paymentcenter_bindcard_validmobile_activity_cannotGetCode_tv = R.id.paymentcenter_bindcard_validmobile_activity_cannotGetCode_tv;
        public static final int paymentcenter_bindcard_validmobile_activity_code_btn = R.id.paymentcenter_bindcard_validmobile_activity_code_btn;
        public static final int paymentcenter_bindcard_validmobile_activity_code_cet = R.id.paymentcenter_bindcard_validmobile_activity_code_cet;
        public static final int paymentcenter_bindcard_validmobile_activity_notice_tv = R.id.paymentcenter_bindcard_validmobile_activity_notice_tv;
        public static final int paymentcenter_bindcard_validmobile_activity_ok_btn = R.id.paymentcenter_bindcard_validmobile_activity_ok_btn;
        /**
         * password1_pge and password_pge differ only by the digit, and both are plain ints, so
         * swapping them compiles and reads one view in place of the other without any error.
         */
        public static final int paymentcenter_bindcard_validmobile_activity_password1_pge = R.id.paymentcenter_bindcard_validmobile_activity_password1_pge;
        public static final int paymentcenter_bindcard_validmobile_activity_passwordContainer_ll = R.id.paymentcenter_bindcard_validmobile_activity_passwordContainer_ll;
        public static final int paymentcenter_bindcard_validmobile_activity_password_pge = R.id.paymentcenter_bindcard_validmobile_activity_password_pge;
        public static final int paymentcenter_bindcard_validpassword_activity_forget_tv = R.id.paymentcenter_bindcard_validpassword_activity_forget_tv;
        public static final int paymentcenter_bindcard_validpassword_activity_password_pge = R.id.paymentcenter_bindcard_validpassword_activity_password_pge;
        /**
         * validuserinfo has the most ids of any screen here, eighteen, each looked up by its own
         * constant.
         */
        public static final int paymentcenter_bindcard_validuserinfo_activity_agreement_cb = R.id.paymentcenter_bindcard_validuserinfo_activity_agreement_cb;
        public static final int paymentcenter_bindcard_validuserinfo_activity_cardContainer_ll = R.id.paymentcenter_bindcard_validuserinfo_activity_cardContainer_ll;
        public static final int paymentcenter_bindcard_validuserinfo_activity_cardMoreContainer_ll = R.id.paymentcenter_bindcard_validuserinfo_activity_cardMoreContainer_ll;
        public static final int paymentcenter_bindcard_validuserinfo_activity_cardNo_cet = R.id.paymentcenter_bindcard_validuserinfo_activity_cardNo_cet;
        public static final int paymentcenter_bindcard_validuserinfo_activity_card_tv = R.id.paymentcenter_bindcard_validuserinfo_activity_card_tv;
        public static final int paymentcenter_bindcard_validuserinfo_activity_certValidDateLong_cb = R.id.paymentcenter_bindcard_validuserinfo_activity_certValidDateLong_cb;
        public static final int paymentcenter_bindcard_validuserinfo_activity_certValidDate_det = R.id.paymentcenter_bindcard_validuserinfo_activity_certValidDate_det;
        public static final int paymentcenter_bindcard_validuserinfo_activity_cvv2_cet = R.id.paymentcenter_bindcard_validuserinfo_activity_cvv2_cet;
        public static final int paymentcenter_bindcard_validuserinfo_activity_mobile_cet = R.id.paymentcenter_bindcard_validuserinfo_activity_mobile_cet;
        public static final int paymentcenter_bindcard_validuserinfo_activity_next_btn = R.id.paymentcenter_bindcard_validuserinfo_activity_next_btn;
        /**
         * notice1_iv and notice_iv, like realName_cet and realName_tv below, are pairs in one
         * layout told apart only by a digit or by the suffix.
         */
        public static final int paymentcenter_bindcard_validuserinfo_activity_notice1_iv = R.id.paymentcenter_bindcard_validuserinfo_activity_notice1_iv;
        public static final int paymentcenter_bindcard_validuserinfo_activity_notice_iv = R.id.paymentcenter_bindcard_validuserinfo_activity_notice_iv;
        public static final int paymentcenter_bindcard_validuserinfo_activity_protocol_tv = R.id.paymentcenter_bindcard_validuserinfo_activity_protocol_tv;
        public static final int paymentcenter_bindcard_validuserinfo_activity_realName_cet = R.id.paymentcenter_bindcard_validuserinfo_activity_realName_cet;
        public static final int paymentcenter_bindcard_validuserinfo_activity_realName_tv = R.id.paymentcenter_bindcard_validuserinfo_activity_realName_tv;
        public static final int paymentcenter_bindcard_validuserinfo_activity_userInfoDetailContainer_ll = R.id.paymentcenter_bindcard_validuserinfo_activity_userInfoDetailContainer_ll;
        public static final int paymentcenter_bindcard_validuserinfo_activity_userInfoInputContainer_ll = R.id.paymentcenter_bindcard_validuserinfo_activity_userInfoInputContainer_ll;
        public static final int paymentcenter_bindcard_validuserinfo_activity_validDate_cet = R.id.paymentcenter_bindcard_validuserinfo_activity_validDate_cet;
        /**
         * The custom dialog's ids share their prefix with layout
         * paymentcenter_frameworks_ui_customdialog in LayoutIds.
         */
        public static final int paymentcenter_frameworks_ui_customdialog_cancel_btn = R.id.paymentcenter_frameworks_ui_customdialog_cancel_btn;
        public static final int paymentcenter_frameworks_ui_customdialog_confirm_btn = R.id.paymentcenter_frameworks_ui_customdialog_confirm_btn;
        public static final int paymentcenter_frameworks_ui_customdialog_firstline_v = R.id.paymentcenter_frameworks_ui_customdialog_firstline_v;
        public static final int paymentcenter_frameworks_ui_customdialog_messageContainer_rl = R.id.paymentcenter_frameworks_ui_customdialog_messageContainer_rl;
        public static final int paymentcenter_frameworks_ui_customdialog_message_tv = R.id.paymentcenter_frameworks_ui_customdialog_message_tv;
        /**
         * neutral_btn, with cancel_btn and confirm_btn, makes three button ids in the dialog;
         * firstline_v and secondline_v are two further views.
         */
        public static final int paymentcenter_frameworks_ui_customdialog_neutral_btn = R.id.paymentcenter_frameworks_ui_customdialog_neutral_btn;
        public static final int paymentcenter_frameworks_ui_customdialog_secondline_v = R.id.paymentcenter_frameworks_ui_customdialog_secondline_v;
        public static final int paymentcenter_frameworks_ui_customdialog_title_tv = R.id.paymentcenter_frameworks_ui_customdialog_title_tv;
        /**
         * Unlike most ids here it carries no layout name, so the name alone does not tie it to one
         * layout.
         */
        public static final int paymentcenter_header = R.id.paymentcenter_header;
        /**
         * The header1 ids start with paymentcenter_header1_ while the layout in LayoutIds is
         * paymentcenter_widget_header1, so a search by the layout name does not find them.
         */
        public static final int paymentcenter_header1_close_iv = R.id.paymentcenter_header1_close_iv;
        public static final int paymentcenter_header1_leftTitle_tv = R.id.paymentcenter_header1_leftTitle_tv;
        public static final int paymentcenter_header1_title_tv = R.id.paymentcenter_header1_title_tv;
        /**
         * LayoutIds has no header2 entry, so this id is not grouped with any layout listed here.
         */
        public static final int paymentcenter_header2_pch2 = R.id.paymentcenter_header2_pch2;
        /**
         * LayoutIds has no loading_view layout either; the id stands on its own name.
         */
        public static final int paymentcenter_loading_view_loading_rl = R.id.paymentcenter_loading_view_loading_rl;
        /**
         * Generic next and ok ids without a screen name, separate from the screen-specific
         * next_btn and ok_btn ids above.
         */
        public static final int paymentcenter_next_btn = R.id.paymentcenter_next_btn;
        public static final int paymentcenter_ok_btn = R.id.paymentcenter_ok_btn;
        /**
         * The password screen's ids start with paymentcenter_password_activity_ while its layout
         * is paymentcenter_payment_password_activity; all twelve ids from here to validDate_cet
         * share that shorter prefix.
         */
        public static final int paymentcenter_password_activity_cancel_tv = R.id.paymentcenter_password_activity_cancel_tv;
        public static final int paymentcenter_password_activity_codeContainer_ll = R.id.paymentcenter_password_activity_codeContainer_ll;
        public static final int paymentcenter_password_activity_code_cdbtn = R.id.paymentcenter_password_activity_code_cdbtn;
        public static final int paymentcenter_password_activity_code_cet = R.id.paymentcenter_password_activity_code_cet;
        public static final int paymentcenter_password_activity_cvn2_cet = R.id.paymentcenter_password_activity_cvn2_cet;
        public static final int paymentcenter_password_activity_forget_tv = R.id.paymentcenter_password_activity_forget_tv;
        public static final int paymentcenter_password_activity_header_pch1 = R.id.paymentcenter_password_activity_header_pch1;
        public static final int paymentcenter_password_activity_notice_tv = R.id.paymentcenter_password_activity_notice_tv;
        public static final int paymentcenter_password_activity_ok_tv = R.id.paymentcenter_password_activity_ok_tv;
        public static final int paymentcenter_password_activity_password_pge = R.id.paymentcenter_password_activity_password_pge;
        public static final int paymentcenter_password_activity_validDateContainer_ll = R.id.paymentcenter_password_activity_validDateContainer_ll;
        public static final int paymentcenter_password_activity_validDate_cet = R.id.paymentcenter_password_activity_validDate_cet;
        public static final int paymentcenter_payment_certify_activity_notice_tv = R.id.paymentcenter_payment_certify_activity_notice_tv;
        public static final int paymentcenter_payment_tradedetail_activity_accountName_ll = R.id.paymentcenter_payment_tradedetail_activity_accountName_ll;
        public static final int paymentcenter_payment_tradedetail_activity_accountName_tv = R.id.paymentcenter_payment_tradedetail_activity_accountName_tv;
        public static final int paymentcenter_payment_tradedetail_activity_orderDetail_tv = R.id.paymentcenter_payment_tradedetail_activity_orderDetail_tv;
        public static final int paymentcenter_payment_tradedetail_activity_orderNo_pcbi = R.id.paymentcenter_payment_tradedetail_activity_orderNo_pcbi;
        public static final int paymentcenter_payment_tradeinfo_activity_message_tv = R.id.paymentcenter_payment_tradeinfo_activity_message_tv;
        public static final int paymentcenter_payment_tradeinfo_activity_ok_btn = R.id.paymentcenter_payment_tradeinfo_activity_ok_btn;
        public static final int paymentcenter_payment_tradeinfo_activity_paymentAmount_pcbi = R.id.paymentcenter_payment_tradeinfo_activity_paymentAmount_pcbi;
        public static final int paymentcenter_payment_tradeinfo_activity_paymentType_pcbi = R.id.paymentcenter_payment_tradeinfo_activity_paymentType_pcbi;
        public static final int paymentcenter_payment_tradeinfo_activity_tradeDetail_pcbi = R.id.paymentcenter_payment_tradeinfo_activity_tradeDetail_pcbi;
        /**
         * The addCard, cards, nfcContainer and nfc ids share the type_activity layout's prefix,
         * while cardName_tv below shares the prefix of paymentcenter_payment_type_item_view.
         */
        public static final int paymentcenter_payment_type_activity_addCard_pcbi = R.id.paymentcenter_payment_type_activity_addCard_pcbi;
        public static final int paymentcenter_payment_type_activity_cards_ll = R.id.paymentcenter_payment_type_activity_cards_ll;
        public static final int paymentcenter_payment_type_activity_nfcContainer_ll = R.id.paymentcenter_payment_type_activity_nfcContainer_ll;
        public static final int paymentcenter_payment_type_activity_nfc_pcbi = R.id.paymentcenter_payment_type_activity_nfc_pcbi;
        public static final int paymentcenter_payment_type_item_view_cardName_tv = R.id.paymentcenter_payment_type_item_view_cardName_tv;
        public static final int paymentcenter_payment_userinfo_activity_certStatusReason_tv = R.id.paymentcenter_payment_userinfo_activity_certStatusReason_tv;
        public static final int paymentcenter_payment_userinfo_activity_certStatus_pcbi = R.id.paymentcenter_payment_userinfo_activity_certStatus_pcbi;
        public static final int paymentcenter_payment_userinfo_activity_realName_certNo = R.id.paymentcenter_payment_userinfo_activity_realName_certNo;
        public static final int paymentcenter_payment_userinfo_activity_realName_pcbi = R.id.paymentcenter_payment_userinfo_activity_realName_pcbi;
        /**
         * The five bar item ids share the prefix of layout paymentcenter_widget_baritem.
         */
        public static final int paymentcenter_widget_baritem_arrow_iv = R.id.paymentcenter_widget_baritem_arrow_iv;
        public static final int paymentcenter_widget_baritem_left_iv = R.id.paymentcenter_widget_baritem_left_iv;
        public static final int paymentcenter_widget_baritem_left_tv = R.id.paymentcenter_widget_baritem_left_tv;
        public static final int paymentcenter_widget_baritem_loading_pb = R.id.paymentcenter_widget_baritem_loading_pb;
        public static final int paymentcenter_widget_baritem_right_tv = R.id.paymentcenter_widget_baritem_right_tv;
    }

    /** Layouts. */
    public static final class LayoutIds {
        /**
         * Layout ids are what inflating and setContentView take; like view ids they are build-time
         * numbers, to be passed on rather than stored.
         */
        public static final int common_widget_imageview_uploader = R.layout.common_widget_imageview_uploader;
        public static final int paymentcenter_bindcard_bindcard_item_view = R.layout.paymentcenter_bindcard_bindcard_item_view;
        public static final int paymentcenter_bindcard_bindcard_singleline_item_view = R.layout.paymentcenter_bindcard_bindcard_singleline_item_view;
        public static final int paymentcenter_bindcard_changeuserinfo_activity = R.layout.paymentcenter_bindcard_changeuserinfo_activity;
        public static final int paymentcenter_bindcard_forgetpassword_activity = R.layout.paymentcenter_bindcard_forgetpassword_activity;
        /**
         * No ViewIds field starts with this layout's name, unlike
         * paymentcenter_bindcard_forgetpassword_activity just above.
         */
        public static final int paymentcenter_bindcard_forgetpasswordresult_activity = R.layout.paymentcenter_bindcard_forgetpasswordresult_activity;
        public static final int paymentcenter_bindcard_inputcardno_activity = R.layout.paymentcenter_bindcard_inputcardno_activity;
        public static final int paymentcenter_bindcard_inputuserinfo_activity = R.layout.paymentcenter_bindcard_inputuserinfo_activity;
        public static final int paymentcenter_bindcard_mybankcardlist_activity = R.layout.paymentcenter_bindcard_mybankcardlist_activity;
        public static final int paymentcenter_bindcard_supportedbanklist_activity = R.layout.paymentcenter_bindcard_supportedbanklist_activity;
        public static final int paymentcenter_bindcard_supportedbanklist_list_item_view = R.layout.paymentcenter_bindcard_supportedbanklist_list_item_view;
        public static final int paymentcenter_bindcard_validmobile_activity = R.layout.paymentcenter_bindcard_validmobile_activity;
        public static final int paymentcenter_bindcard_validpassword_activity = R.layout.paymentcenter_bindcard_validpassword_activity;
        public static final int paymentcenter_bindcard_validuserinfo_activity = R.layout.paymentcenter_bindcard_validuserinfo_activity;
        public static final int paymentcenter_frameworks_ui_customdialog = R.layout.paymentcenter_frameworks_ui_customdialog;
        public static final int paymentcenter_payment_certify_activity = R.layout.paymentcenter_payment_certify_activity;
        public static final int paymentcenter_payment_password_activity = R.layout.paymentcenter_payment_password_activity;
        public static final int paymentcenter_payment_tradedetail_activity = R.layout.paymentcenter_payment_tradedetail_activity;
        public static final int paymentcenter_payment_tradeinfo_activity = R.layout.paymentcenter_payment_tradeinfo_activity;
        public static final int paymentcenter_payment_type_activity = R.layout.paymentcenter_payment_type_activity;
        /**
         * The split view and the item view are two layouts; only the item view has an id in
         * ViewIds, cardName_tv.
         */
        public static final int paymentcenter_payment_type_item_split_view = R.layout.paymentcenter_payment_type_item_split_view;
        public static final int paymentcenter_payment_type_item_view = R.layout.paymentcenter_payment_type_item_view;
        public static final int paymentcenter_payment_userinfo_activity = R.layout.paymentcenter_payment_userinfo_activity;
        public static final int paymentcenter_widget_baritem = R.layout.paymentcenter_widget_baritem;
        public static final int paymentcenter_widget_header1 = R.layout.paymentcenter_widget_header1;
    }

    /** Strings. */
    public static final class StringIds {
        /**
         * A string id resolves through Context.getString or Resources.getString to the text for
         * the current configuration, such as the locale; the field holds only the id.
         */
        public static final int paymentcenter_afterSay = R.string.paymentcenter_afterSay;
        /**
         * message and message_title are separate strings with the same bindcardresult prefix;
         * LayoutIds has no bindcardresult layout.
         */
        public static final int paymentcenter_bindcard_bindcardresult_activity_message = R.string.paymentcenter_bindcard_bindcardresult_activity_message;
        public static final int paymentcenter_bindcard_bindcardresult_activity_message_title = R.string.paymentcenter_bindcard_bindcardresult_activity_message_title;
        /**
         * The four _label strings carry the same field names as the inputuserinfo view ids
         * certType_sdtv, country_sdtv, female_sdtv and profession_sdtv; ArrayIds spells the third
         * one femal, and each R name must be written as it stands.
         */
        public static final int paymentcenter_bindcard_inputuserinfo_activity_certType_label = R.string.paymentcenter_bindcard_inputuserinfo_activity_certType_label;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_country_label = R.string.paymentcenter_bindcard_inputuserinfo_activity_country_label;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_female_label = R.string.paymentcenter_bindcard_inputuserinfo_activity_female_label;
        public static final int paymentcenter_bindcard_inputuserinfo_activity_profession_label = R.string.paymentcenter_bindcard_inputuserinfo_activity_profession_label;
        public static final int paymentcenter_bindcard_validmobile_activity_cannotgetcode_message = R.string.paymentcenter_bindcard_validmobile_activity_cannotgetcode_message;
        public static final int paymentcenter_bindcard_validmobile_activity_notice = R.string.paymentcenter_bindcard_validmobile_activity_notice;
        public static final int paymentcenter_cannotGetCode = R.string.paymentcenter_cannotGetCode;
        public static final int paymentcenter_clear = R.string.paymentcenter_clear;
        public static final int paymentcenter_fixInfo = R.string.paymentcenter_fixInfo;
        public static final int paymentcenter_fixuserinfo_notice = R.string.paymentcenter_fixuserinfo_notice;
        public static final int paymentcenter_longTimeValid = R.string.paymentcenter_longTimeValid;
        public static final int paymentcenter_notice = R.string.paymentcenter_notice;
        /**
         * paymentcenter_ok here is a string, not the view id paymentcenter_ok_btn; both are plain
         * ints, so passing one where the other is wanted still compiles.
         */
        public static final int paymentcenter_ok = R.string.paymentcenter_ok;
        public static final int paymentcenter_password_activity_notice = R.string.paymentcenter_password_activity_notice;
        public static final int paymentcenter_resend = R.string.paymentcenter_resend;
    }

    /** String arrays. */
    public static final class ArrayIds {
        /**
         * The arrays come in _text and _value pairs by name; if callers match the two by position,
         * both arrays of a pair in res/ must keep the same length and order.
         */
        public static final int paymentcenter_certType_text = R.array.paymentcenter_certType_text;
        public static final int paymentcenter_certType_value = R.array.paymentcenter_certType_value;
        public static final int paymentcenter_country_text = R.array.paymentcenter_country_text;
        public static final int paymentcenter_country_value = R.array.paymentcenter_country_value;
        public static final int paymentcenter_femal_text = R.array.paymentcenter_femal_text;
        public static final int paymentcenter_femal_value = R.array.paymentcenter_femal_value;
        public static final int paymentcenter_profession_text = R.array.paymentcenter_profession_text;
        public static final int paymentcenter_profession_value = R.array.paymentcenter_profession_value;
    }

    /** String arrays, the same ones as ArrayIds. */
    public static final class ResourceIdsArr {
        /**
         * This holder lists six of ArrayIds' eight arrays, leaving out
         * paymentcenter_certType_value and paymentcenter_country_value; both holders read the same
         * R fields, so ResourceIdsArr.x equals ArrayIds.x for each name it has.
         */
        public static final int paymentcenter_certType_text = R.array.paymentcenter_certType_text;
        public static final int paymentcenter_country_text = R.array.paymentcenter_country_text;
        public static final int paymentcenter_femal_text = R.array.paymentcenter_femal_text;
        public static final int paymentcenter_femal_value = R.array.paymentcenter_femal_value;
        public static final int paymentcenter_profession_text = R.array.paymentcenter_profession_text;
        public static final int paymentcenter_profession_value = R.array.paymentcenter_profession_value;
    }

    /** Drawables. */
    public static final class DrawableIds {
        /**
         * Drawable ids only; Resources or ContextCompat.getDrawable turns one into a Drawable when
         * it is needed.
         */
        public static final int paymentcenter_cert_back_default = R.drawable.paymentcenter_cert_back_default;
        public static final int paymentcenter_cert_front_default = R.drawable.paymentcenter_cert_front_default;
        public static final int paymentcenter_frameworks_ui_customdialog_singlebtn_select = R.drawable.paymentcenter_frameworks_ui_customdialog_singlebtn_select;
    }

    /** Colours. */
    public static final class ColorIds {
        /**
         * A colour id has to go through Resources or ContextCompat.getColor to become an ARGB
         * value; the int here is the id, not a colour, so it must not be passed where a colour is
         * expected.
         */
        public static final int paymentcenter_textColor = R.color.paymentcenter_textColor;
        public static final int paymentcenter_textColorStress = R.color.paymentcenter_textColorStress;
        /**
         * red is the one colour here without the paymentcenter_ prefix.
         */
        public static final int red = R.color.red;
    }

    /** Animations. */
    public static final class AnimIds {
        /**
         * Anim ids, in the form AnimationUtils.loadAnimation takes; in and out are separate
         * resources.
         */
        public static final int paymentcenter_slide_in_bottom = R.anim.paymentcenter_slide_in_bottom;
        public static final int paymentcenter_slide_out_bottom = R.anim.paymentcenter_slide_out_bottom;
    }

    /** Styles. */
    public static final class StyleIds {
        /**
         * The style is written CustomDialog in mixed case, while the dialog's layout and view ids
         * use customdialog; R names are case-sensitive, so each keeps its case as shown.
         */
        public static final int paymentcenter_frameworks_ui_CustomDialog = R.style.paymentcenter_frameworks_ui_CustomDialog;
    }

    /** Styleable attribute sets and the indexes of their attributes. */
    public static final class StyleableIds {
        /**
         * Each styleable int[] field holds the same array object as R, not a copy, since Java
         * assigns array references; changing an element here changes it for every reader of R.
         */
        public static final int[] BasePaymentCenterHeader = R.styleable.BasePaymentCenterHeader;
        /**
         * These are indexes into the array above, not attribute ids: with a TypedArray from
         * obtainStyledAttributes(attrs, BasePaymentCenterHeader), the getter called at this index
         * reads that attribute.
         */
        public static final int BasePaymentCenterHeader_headerHideRight = R.styleable.BasePaymentCenterHeader_headerHideRight;
        public static final int BasePaymentCenterHeader_headerLeftTitle = R.styleable.BasePaymentCenterHeader_headerLeftTitle;
        public static final int BasePaymentCenterHeader_headerShowLeft = R.styleable.BasePaymentCenterHeader_headerShowLeft;
        public static final int BasePaymentCenterHeader_headerTitle = R.styleable.BasePaymentCenterHeader_headerTitle;
        /**
         * CusEditText has six attribute indexes, describeName, notEmpty and two regular and
         * regularMessage pairs, each valid only with a TypedArray obtained for the CusEditText
         * array.
         */
        public static final int[] CusEditText = R.styleable.CusEditText;
        public static final int CusEditText_describeName = R.styleable.CusEditText_describeName;
        public static final int CusEditText_notEmpty = R.styleable.CusEditText_notEmpty;
        public static final int CusEditText_regular1 = R.styleable.CusEditText_regular1;
        public static final int CusEditText_regular1Message = R.styleable.CusEditText_regular1Message;
        public static final int CusEditText_regular2 = R.styleable.CusEditText_regular2;
        public static final int CusEditText_regular2Message = R.styleable.CusEditText_regular2Message;
        /**
         * The six PaymentCenterBarItem indexes are plain ints too; an index from one styleable set
         * used on another set's TypedArray compiles, but reads a different attribute or fails.
         */
        public static final int[] PaymentCenterBarItem = R.styleable.PaymentCenterBarItem;
        public static final int PaymentCenterBarItem_leftDrawable = R.styleable.PaymentCenterBarItem_leftDrawable;
        public static final int PaymentCenterBarItem_leftTitle = R.styleable.PaymentCenterBarItem_leftTitle;
        public static final int PaymentCenterBarItem_rightTitle = R.styleable.PaymentCenterBarItem_rightTitle;
        public static final int PaymentCenterBarItem_rightTitleColor = R.styleable.PaymentCenterBarItem_rightTitleColor;
        public static final int PaymentCenterBarItem_showRightArrow = R.styleable.PaymentCenterBarItem_showRightArrow;
        /**
         * Index fields follow their R names exactly, so an attribute added to a declare-styleable
         * in res/ needs a new field here before code can name it through this class.
         */
        public static final int PaymentCenterBarItem_showRightLoading = R.styleable.PaymentCenterBarItem_showRightLoading;
    }
}
