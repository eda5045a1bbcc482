package com.f385.boss.indexablerv;

/**
 * An item of the indexable list: the text it is indexed by, and that text's pinyin.
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Called on every refresh with the lower-case, toneless pinyin of the index field.
     */
    void setFieldPinyinIndexBy(String pinyin);
}
