/*
 * Response for the bound-card list query. It holds the card list, the user's identity fields, a
 * password-set flag, the certification status and the default agreement number. Jackson fills it
 * from JSON and ignores unknown properties.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.util.List;

/**
 * 查询已绑卡列表返回实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryBindCardsResponse extends ItemProvider {
    /** 已绑定的卡列表 **/
    private List<BindCard> cardList;
    /** 用户名 **/
    private String userName;
    /** 证件号码 **/
    private String certNo;
    /** 真实姓名 **/
    private String realName;
    /** 用户ID **/
    private String userId;
    /** 是否已设置支付密码标志 **/
    private String pwdFlag;
    /** 手机号 **/
    private String mobileNo;
    /**
     * 用户的认证状态
     */
    private String certifyStatus;
    /**
     * 默认选中的协议号
     */
    private String defaultPactNo;

    /**
     * Null when the JSON omits the list, and possibly empty when the user has no cards. Callers
     * should handle both before iterating or reading the first card.
     */
    public List<BindCard> getCardList() {
        return cardList;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertifyStatus() {
        return certifyStatus;
    }

    /**
     * The default agreement number is a String with no link enforced to cardList. Matching it
     * against a card's agreement number, and handling no match, is left to the caller.
     */
    public String getDefaultPactNo() {
        return defaultPactNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * The password-set flag is text, not a boolean. Compare it with the service's values, and
     * treat null as unset.
     */
    public String getPwdFlag() {
        return pwdFlag;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCardList(List<BindCard> cardList) {
        this.cardList = cardList;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertifyStatus(String certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setDefaultPactNo(String defaultPactNo) {
        this.defaultPactNo = defaultPactNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPwdFlag(String pwdFlag) {
        this.pwdFlag = pwdFlag;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
