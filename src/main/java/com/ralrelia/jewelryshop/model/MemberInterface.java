/*
 * Contract for rank styles: four drawable resource ids, which RankInfo delegates to after choosing
 * an implementation by rank.
 */
package com.ralrelia.jewelryshop.model;

public interface MemberInterface {
    int getButtonId();
    int getLightId();
    int getTitleBgId();
    int getSymbolId();
}
