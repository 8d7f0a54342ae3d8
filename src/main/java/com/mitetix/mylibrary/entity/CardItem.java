package com.mitetix.mylibrary.entity;

/**
 * Domain object for a card, which contains a title text.
 */
public class CardItem {

    // Text displayed in the card
    private int mTitleResource;
    /**
     * Both fields hold resource ids, not text. getTitle and getText return ids that must be
     * resolved through a Context.
     */
    private int mTextResource;

    /**
     * Constructor for creating a CardItem.
     * @param title The card title text.
     */
    public CardItem( int title,int text) {
        mTitleResource = title;
        mTextResource = text;
    }

    /**
     * Returns the current text.
     * @return The card text.
     */
    public int getText() {
        return mTextResource;
    }

    /**
     * Returns the current title.
     * @return The card title.
     */
    public int getTitle() {
        return mTitleResource;
    }
}
