/*
 * Converts attachment records between the snake_case AttachType1Bean form and the camelCase
 * AttachType2Bean form, copying field by field into a new object each time.
 */
package com.ixnolia.yxcloud.home.homework.bean;

public class AttachConverter {

    /**
     * A null argument throws NullPointerException, and homework_attach_type must be a decimal
     * integer string, or Integer.parseInt throws NumberFormatException; for example "3" becomes 3.
     */
    public static AttachType2Bean type1ToType2(AttachType1Bean type1Bean){
        AttachType2Bean type2Bean=new AttachType2Bean();
        type2Bean.setIndex(type1Bean.getAttach_index());
        type2Bean.setQuestionIndex(type1Bean.getQuestion_index());
        type2Bean.setExtension(type1Bean.getFile_ext());
        type2Bean.setAttachName(type1Bean.getFile_name());
        type2Bean.setSize(type1Bean.getFile_size());
        type2Bean.setHomeworkAttachType(Integer.parseInt(type1Bean.getHomework_attach_type()));
        type2Bean.setPreviewUrl(type1Bean.getPreview_url());
        return type2Bean;
    }

    /**
     * Numeric values become text through String.valueOf, so 3 becomes "3"; the file type is copied
     * only in this direction.
     */
    public static AttachType1Bean type2ToType1(AttachType2Bean type2Bean){
        AttachType1Bean type1Bean=new AttachType1Bean();
        type1Bean.setAttach_index(type2Bean.getIndex());
        type1Bean.setQuestion_index(type2Bean.getQuestionIndex());
        type1Bean.setFile_ext(type2Bean.getExtension());
        type1Bean.setFile_name(type2Bean.getAttachName());
        type1Bean.setFile_size(type2Bean.getSize());
        type1Bean.setFile_type(String.valueOf(type2Bean.getType()));
        type1Bean.setHomework_attach_type(String.valueOf(type2Bean.getHomeworkAttachType()));
        type1Bean.setPreview_url(type2Bean.getPreviewUrl());
        return type1Bean;
    }

}
