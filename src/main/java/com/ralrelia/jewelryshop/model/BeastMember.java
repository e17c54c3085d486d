/*
 * Rank style that RankInfo picks when rank is above 2; each getter returns a fixed R.mipmap
 * resource id, so instances carry no state.
 */
package com.ralrelia.jewelryshop.model;

import com.ralrelia.jewelryshop.R;

public class BeastMember implements MemberInterface {
    @Override
    public int getButtonId() {
        return R.mipmap.bg_rank_btn_beast;
    }

    @Override
    public int getLightId() {
        return R.mipmap.bg_rank_light_beast;
    }

    @Override
    public int getTitleBgId() {
        return R.mipmap.bg_rank_title_beast;
    }

    @Override
    public int getSymbolId() {
        return R.mipmap.ic_rank_symbol_beast;
    }
}
