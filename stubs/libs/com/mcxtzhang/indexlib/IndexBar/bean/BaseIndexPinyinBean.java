// Stand-in for SuspensionIndexBar: a row indexed by the pinyin of its target text (IndexBar fills in the pinyin and the tag).
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    // The text to index, e.g. a contact name.
    public abstract String getTarget();
}
