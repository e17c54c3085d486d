/*
 * Rank style that RankInfo picks when rank is 1 or below, which includes zero and negative ranks;
 * each getter returns a fixed mipmap resource id.
 */
package com.ralrelia.jewelryshop.model;

import com.ralrelia.jewelryshop.R;

public class FairyMember implements MemberInterface{
    @Override
    public int getButtonId() {
        return R.mipmap.bg_rank_btn_fairy;
    }

    @Override
    public int getLightId() {
        return R.mipmap.bg_rank_light_fairy;
    }

    @Override
    public int getTitleBgId() {
        return R.mipmap.bg_rank_title_fairy;
    }

    @Override
    public int getSymbolId() {
        return R.mipmap.ic_rank_symbol_fairy;
    }

    
}
