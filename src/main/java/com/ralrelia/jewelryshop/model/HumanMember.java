/*
 * Rank style that RankInfo picks when rank equals exactly 2; each getter returns a fixed mipmap
 * resource id.
 */
package com.ralrelia.jewelryshop.model;

import com.ralrelia.jewelryshop.R;

public class HumanMember implements MemberInterface {
    @Override
    public int getButtonId() {
        return R.mipmap.bg_rank_btn_human;
    }

    @Override
    public int getLightId() {
        return R.mipmap.bg_rank_light_human;
    }

    @Override
    public int getTitleBgId() {
        return R.mipmap.bg_rank_title_human;
    }

    @Override
    public int getSymbolId() {
        return R.mipmap.ic_rank_symbol_human;
    }
}
