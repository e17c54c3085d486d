/*
 * Maps an int rank to a rank style lazily. The first getter call creates FairyMember for a rank of
 * at most 1, HumanMember for 2, or BeastMember otherwise, then caches it in memberInterface and
 * forwards every getter to it.
 */
package com.ralrelia.jewelryshop.model;

public class RankInfo {

    public String buttonText;
    public String content;
    public int rank;
    public String title;
    public String url;

    private MemberInterface memberInterface;

    /**
     * Creates a new style object on every call. For example, rank 0 or -3 gives FairyMember, rank
     * 2 gives HumanMember, and rank 7 gives BeastMember.
     */
    protected MemberInterface getMember() {
        MemberInterface target = null;
        if (rank <= 1) {
            target = new FairyMember();
        } else if (rank <= 2) {
            target = new HumanMember();
        } else {
            target = new BeastMember();
        }
        return target;
    }

    /**
     * The style is fixed on first use, so changing rank after any getter has run does not change
     * the returned ids.
     */
    public void checkMember() {
        if (memberInterface == null) {
            memberInterface = getMember();
        }
    }

    public int getButtonId() {
        checkMember();
        return memberInterface.getButtonId();
    }

    public int getLightId() {
        checkMember();
        return memberInterface.getLightId();
    }

    public int getTitleBgId() {
        checkMember();
        return memberInterface.getTitleBgId();
    }

    public int getSymbolId() {
        checkMember();
        return memberInterface.getSymbolId();
    }
}
