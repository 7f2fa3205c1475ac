/*
 * Holds one question record: its plain, styled and image text, its classification objects, and
 * several lists that each come with a separately stored int size, a companion list typed with an
 * Iterator bean, and a boolean set-flag. Almost every method reads or writes exactly one field,
 * and no method links a list to its size, companion list or flag, so code that fills one of them
 * must fill the others itself. Two getters derive their results instead of returning a field:
 * getOptionCount parses the first string of the stored option-count list into an int, and
 * getObjectiveQuestionAnswer splits the first stored answer string into one-character strings. The
 * static nested beans hold the structured values those fields point to, each again as value fields
 * plus parallel boolean flags. The outer class and all the nested beans implement Serializable.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class keeps state only and checks nothing. Each setter stores the reference it is given, so
 * a list passed to a setter is the same object a getter later returns, except for the two derived
 * getters. Changes a caller makes to that list afterwards show through the getter.
 */
public class QuestionModelBean implements Serializable {

    /**
     * Not tied to any question data. Nothing in this class reads or changes it besides its own
     * getter and setter. A new instance starts with it false, and it is serialized along with the
     * rest of the record.
     */
    private boolean selected;

    /**
     * Each value field from here down to uid has a boolean set-flag of matching name declared
     * further down. Storing a value never touches its flag, and storing a flag never touches its
     * value. A flag therefore reads false until its own setSetX method is called, whether or not
     * the value is present.
     */
    private String id;
    private String title;
    /**
     * Typed with the nested CategoryBean, a key/value pair. Here and for section and difficulty,
     * the class keeps one object rather than a list, and keeps no size or iterator field for it.
     */
    private CategoryBean category;
    private SectionBean section;
    private String source;
    private DifficultyBean difficulty;
    /**
     * The three image fields are kept apart from content, answer and analysis. No method fills or
     * falls back from one form to the other, so a question may carry only text, only images, or
     * both.
     */
    private String contentImg;
    private String answerImg;
    private String analysisImg;
    private String content;
    private String answer;
    private String analysis;
    /**
     * Holds GradeBean elements. gradeIterator, declared below, holds GradeIteratorBean elements
     * instead. Because these are two distinct types, neither list can be assigned to the other,
     * and nothing here copies between them.
     */
    private List<GradeBean> grade;
    private List<SubjectBean> subject;
    private List<KnowledgeBean> knowledge;
    /**
     * The wildcard element type means getArea hands callers elements typed only as Object, and
     * setArea accepts a list of any element type. paper and catalog follow the same pattern.
     */
    private List<?> area;
    private List<?> paper;
    private List<?> catalog;
    private String lastModify;
    /**
     * number, blankCount and accessoryCount are kept as strings and returned unchanged. Unlike
     * optionCount, none of them is parsed to a number anywhere in this class.
     */
    private String number;
    private String blankCount;
    private String accessoryCount;
    private String version;
    /**
     * Only element 0 of this list is ever read, and only by getOptionCount, which parses it as an
     * int. The class has no getter that returns the list itself. The getter returns int while the
     * setter takes a List of String, so the value read back has a different type from the value
     * stored.
     */
    private List<String> optionCount;
    private ContentObjectBean contentObject;
    private String createTime;
    /**
     * The three WithStyle fields sit next to content, answer and analysis but are independent of
     * them. No method derives one form from the other, and each has its own set-flag.
     */
    private String contentWithStyle;
    private String answerWithStyle;
    private String analysisWithStyle;
    private String uid;

    /**
     * The flags here, and those below, are plain booleans that default to false. None is computed
     * from the value it names: isSetContentObject, for example, returns the flag even when
     * contentObject is null.
     */
    private boolean setContentObject;
    private boolean setCreateTime;
    /**
     * Grouped with videoSize, setVideo and videoIterator, all four stored separately. Replacing
     * the list leaves videoSize unchanged, so the two can disagree. For example, a three-element
     * list with videoSize never set still reports a size of 0.
     */
    private List<?> video;
    private int videoSize;
    private boolean setVideo;
    private boolean setContentWithStyle;
    private boolean setAnswerWithStyle;
    private boolean setAnalysisWithStyle;
    /**
     * schoolShare follows the same pattern as video: the list, schoolShareSize, setSchoolShare and
     * schoolShareIterator are four independent fields, each with its own accessors.
     */
    private List<?> schoolShare;
    private int schoolShareSize;
    private boolean setSchoolShare;
    private boolean setUid;
    /**
     * Holds ContributersBean elements, while contributersIterator holds the separate
     * ContributersIteratorBean type. contributersSize is an int field of its own and is not read
     * from either list.
     */
    private List<ContributersBean> contributers;
    private boolean setContributers;
    private List<?> tag;
    private boolean setTag;

    private boolean setId;
    private boolean setTitle;
    private boolean setCategory;
    private boolean setSection;
    private boolean setSource;
    private boolean setDifficulty;
    private boolean setContentImg;
    private boolean setAnswerImg;
    private boolean setAnalysisImg;
    private boolean setContent;
    private boolean setAnswer;
    private boolean setAnalysis;

    /**
     * The Iterator-named lists in this block are stored fields like any other, not iterators over
     * grade, subject or knowledge. Each getter returns exactly what its setter last stored, or
     * null if it was never set.
     */
    private List<GradeIteratorBean> gradeIterator;
    /**
     * Set only through setGradeSize. A fresh instance reports 0 here even after setGrade has
     * stored a non-empty list. subjectSize, knowledgeSize, areaSize, paperSize and catalogSize
     * behave the same way.
     */
    private int gradeSize;
    private boolean setGrade;
    private List<SubjectIteratorBean> subjectIterator;
    private int subjectSize;
    private boolean setSubject;
    private List<KnowledgeIteratorBean> knowledgeIterator;
    private int knowledgeSize;
    private boolean setKnowledge;
    private List<?> areaIterator;
    private int areaSize;
    private boolean setArea;
    private List<?> paperIterator;
    private int paperSize;
    private boolean setPaper;
    private List<?> catalogIterator;
    private int catalogSize;
    private boolean setCatalog;
    private boolean setLastModify;
    private boolean setNumber;
    private boolean setBlankCount;
    private boolean setAccessoryCount;
    private boolean setVersion;
    /**
     * Typed as Object, unlike the other Iterator fields, which are lists. Any value can be stored
     * here, and callers must cast what getOptionCountIterator returns.
     */
    private Object optionCountIterator;
    /**
     * Independent of getOptionCount. For example, with optionCount holding ["4"] and this field
     * never set, getOptionCount returns 4 while getOptionCountSize returns 0.
     */
    private int optionCountSize;
    private boolean setOptionCount;
    /**
     * Only element 0 is ever read, and only by getObjectiveQuestionAnswer, which splits it into
     * characters. No accessor returns this list unchanged, so once stored it can only be seen
     * through that split.
     */
    private List<String> objectiveQuestionAnswer;
    private int objectiveQuestionAnswerSize;
    /**
     * Unlike objectiveQuestionAnswer, this list is returned exactly as stored by its getter, with
     * no splitting. It can hold different content from the list the split getter reads.
     */
    private List<String> objectiveQuestionAnswerIterator;
    private boolean setObjectiveQuestionAnswer;
    private List<?> videoIterator;
    private List<?> schoolShareIterator;
    private List<ContributersIteratorBean> contributersIterator;
    private int contributersSize;
    private List<?> tagIterator;
    private int tagSize;

    /**
     * Leaves every reference null, every int 0 and every boolean false. On a fresh instance,
     * getOptionCount returns 0 and getObjectiveQuestionAnswer returns a new empty list, while
     * every plain list getter returns null.
     */
    public QuestionModelBean() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public SectionBean getSection() {
        return section;
    }

    public void setSection(SectionBean section) {
        this.section = section;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public DifficultyBean getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(DifficultyBean difficulty) {
        this.difficulty = difficulty;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public String getAnswerImg() {
        return answerImg;
    }

    public void setAnswerImg(String answerImg) {
        this.answerImg = answerImg;
    }

    public String getAnalysisImg() {
        return analysisImg;
    }

    public void setAnalysisImg(String analysisImg) {
        this.analysisImg = analysisImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBlankCount() {
        return blankCount;
    }

    public void setBlankCount(String blankCount) {
        this.blankCount = blankCount;
    }

    public String getAccessoryCount() {
        return accessoryCount;
    }

    public void setAccessoryCount(String accessoryCount) {
        this.accessoryCount = accessoryCount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Derives a count from the stored List of String rather than returning a field. A null or
     * empty list yields 0. Otherwise element 0 is parsed with Integer.parseInt and any further
     * elements are ignored. For example, ["4", "9"] gives 4.
     */
    public int getOptionCount() {
        int optionSize = 0;
        // The null check comes before size() so that a never-set list returns 0 instead of
        // throwing. An empty list also falls through to 0.
        if (optionCount != null && optionCount.size() > 0) {
            String count_str = optionCount.get(0);
            // Integer.parseInt throws NumberFormatException when element 0 is null, empty,
            // non-numeric, padded with spaces such as " 4", or outside the int range. That
            // exception propagates to the caller. A leading sign is accepted, so "-1" returns -1.
            optionSize = Integer.parseInt(count_str);
        }
        return optionSize;
    }

    /**
     * Stores the list for getOptionCount to parse on every call; nothing is parsed or checked
     * here. A list whose first element is not a number is accepted, and the error only appears on
     * the next read.
     */
    public void setOptionCount(List<String> optionCount) {
        this.optionCount = optionCount;
    }

    public ContentObjectBean getContentObject() {
        return contentObject;
    }

    public void setContentObject(ContentObjectBean contentObject) {
        this.contentObject = contentObject;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContentWithStyle() {
        return contentWithStyle;
    }

    public void setContentWithStyle(String contentWithStyle) {
        this.contentWithStyle = contentWithStyle;
    }

    public String getAnswerWithStyle() {
        return answerWithStyle;
    }

    public void setAnswerWithStyle(String answerWithStyle) {
        this.answerWithStyle = answerWithStyle;
    }

    public String getAnalysisWithStyle() {
        return analysisWithStyle;
    }

    public void setAnalysisWithStyle(String analysisWithStyle) {
        this.analysisWithStyle = analysisWithStyle;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * This flag and those after it are read back unchanged. None of these methods compares the
     * flag with the value it names, so a true flag does not guarantee a non-null value, and a
     * false flag does not guarantee a null one.
     */
    public boolean isSetContentObject() {
        return setContentObject;
    }

    public void setSetContentObject(boolean setContentObject) {
        this.setContentObject = setContentObject;
    }

    public boolean isSetCreateTime() {
        return setCreateTime;
    }

    public void setSetCreateTime(boolean setCreateTime) {
        this.setCreateTime = setCreateTime;
    }

    /**
     * Returns the stored count, not video.size(). A caller that changes the video list and needs
     * the two to agree must also call setVideoSize.
     */
    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public boolean isSetVideo() {
        return setVideo;
    }

    public void setSetVideo(boolean setVideo) {
        this.setVideo = setVideo;
    }

    public boolean isSetContentWithStyle() {
        return setContentWithStyle;
    }

    public void setSetContentWithStyle(boolean setContentWithStyle) {
        this.setContentWithStyle = setContentWithStyle;
    }

    public boolean isSetAnswerWithStyle() {
        return setAnswerWithStyle;
    }

    public void setSetAnswerWithStyle(boolean setAnswerWithStyle) {
        this.setAnswerWithStyle = setAnswerWithStyle;
    }

    public boolean isSetAnalysisWithStyle() {
        return setAnalysisWithStyle;
    }

    public void setSetAnalysisWithStyle(boolean setAnalysisWithStyle) {
        this.setAnalysisWithStyle = setAnalysisWithStyle;
    }

    /**
     * As with videoSize, this count is kept only through its own setter and can differ from the
     * actual length of the schoolShare list.
     */
    public int getSchoolShareSize() {
        return schoolShareSize;
    }

    public void setSchoolShareSize(int schoolShareSize) {
        this.schoolShareSize = schoolShareSize;
    }

    public boolean isSetSchoolShare() {
        return setSchoolShare;
    }

    public void setSetSchoolShare(boolean setSchoolShare) {
        this.setSchoolShare = setSchoolShare;
    }

    public boolean isSetUid() {
        return setUid;
    }

    public void setSetUid(boolean setUid) {
        this.setUid = setUid;
    }

    /**
     * Independent of both contributers and contributersIterator. Either list may hold more or
     * fewer elements than this number reports.
     */
    public int getContributersSize() {
        return contributersSize;
    }

    public void setContributersSize(int contributersSize) {
        this.contributersSize = contributersSize;
    }

    public boolean isSetContributers() {
        return setContributers;
    }

    public void setSetContributers(boolean setContributers) {
        this.setContributers = setContributers;
    }

    public int getTagSize() {
        return tagSize;
    }

    public void setTagSize(int tagSize) {
        this.tagSize = tagSize;
    }

    public boolean isSetTag() {
        return setTag;
    }

    public void setSetTag(boolean setTag) {
        this.setTag = setTag;
    }

    /**
     * The flags for the scalar fields follow. Each is read and written by its own pair of methods
     * with no side effects on id, title or any other value field.
     */
    public boolean isSetId() {
        return setId;
    }

    public void setSetId(boolean setId) {
        this.setId = setId;
    }

    public boolean isSetTitle() {
        return setTitle;
    }

    public void setSetTitle(boolean setTitle) {
        this.setTitle = setTitle;
    }

    public boolean isSetCategory() {
        return setCategory;
    }

    public void setSetCategory(boolean setCategory) {
        this.setCategory = setCategory;
    }

    public boolean isSetSection() {
        return setSection;
    }

    public void setSetSection(boolean setSection) {
        this.setSection = setSection;
    }

    public boolean isSetSource() {
        return setSource;
    }

    public void setSetSource(boolean setSource) {
        this.setSource = setSource;
    }

    public boolean isSetDifficulty() {
        return setDifficulty;
    }

    public void setSetDifficulty(boolean setDifficulty) {
        this.setDifficulty = setDifficulty;
    }

    public boolean isSetContentImg() {
        return setContentImg;
    }

    public void setSetContentImg(boolean setContentImg) {
        this.setContentImg = setContentImg;
    }

    public boolean isSetAnswerImg() {
        return setAnswerImg;
    }

    public void setSetAnswerImg(boolean setAnswerImg) {
        this.setAnswerImg = setAnswerImg;
    }

    public boolean isSetAnalysisImg() {
        return setAnalysisImg;
    }

    public void setSetAnalysisImg(boolean setAnalysisImg) {
        this.setAnalysisImg = setAnalysisImg;
    }

    public boolean isSetContent() {
        return setContent;
    }

    public void setSetContent(boolean setContent) {
        this.setContent = setContent;
    }

    public boolean isSetAnswer() {
        return setAnswer;
    }

    public void setSetAnswer(boolean setAnswer) {
        this.setAnswer = setAnswer;
    }

    public boolean isSetAnalysis() {
        return setAnalysis;
    }

    public void setSetAnalysis(boolean setAnalysis) {
        this.setAnalysis = setAnalysis;
    }

    /**
     * This and the other size getters for grade, subject, knowledge, area, paper and catalog
     * return stored ints that default to 0. No size getter inspects its list.
     */
    public int getGradeSize() {
        return gradeSize;
    }

    public void setGradeSize(int gradeSize) {
        this.gradeSize = gradeSize;
    }

    public boolean isSetGrade() {
        return setGrade;
    }

    public void setSetGrade(boolean setGrade) {
        this.setGrade = setGrade;
    }

    public int getSubjectSize() {
        return subjectSize;
    }

    public void setSubjectSize(int subjectSize) {
        this.subjectSize = subjectSize;
    }

    public boolean isSetSubject() {
        return setSubject;
    }

    public void setSetSubject(boolean setSubject) {
        this.setSubject = setSubject;
    }

    public int getKnowledgeSize() {
        return knowledgeSize;
    }

    public void setKnowledgeSize(int knowledgeSize) {
        this.knowledgeSize = knowledgeSize;
    }

    public boolean isSetKnowledge() {
        return setKnowledge;
    }

    public void setSetKnowledge(boolean setKnowledge) {
        this.setKnowledge = setKnowledge;
    }

    public int getAreaSize() {
        return areaSize;
    }

    public void setAreaSize(int areaSize) {
        this.areaSize = areaSize;
    }

    public boolean isSetArea() {
        return setArea;
    }

    public void setSetArea(boolean setArea) {
        this.setArea = setArea;
    }

    public int getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(int paperSize) {
        this.paperSize = paperSize;
    }

    public boolean isSetPaper() {
        return setPaper;
    }

    public void setSetPaper(boolean setPaper) {
        this.setPaper = setPaper;
    }

    public int getCatalogSize() {
        return catalogSize;
    }

    public void setCatalogSize(int catalogSize) {
        this.catalogSize = catalogSize;
    }

    public boolean isSetCatalog() {
        return setCatalog;
    }

    public void setSetCatalog(boolean setCatalog) {
        this.setCatalog = setCatalog;
    }

    public boolean isSetLastModify() {
        return setLastModify;
    }

    public void setSetLastModify(boolean setLastModify) {
        this.setLastModify = setLastModify;
    }

    public boolean isSetNumber() {
        return setNumber;
    }

    public void setSetNumber(boolean setNumber) {
        this.setNumber = setNumber;
    }

    public boolean isSetBlankCount() {
        return setBlankCount;
    }

    public void setSetBlankCount(boolean setBlankCount) {
        this.setBlankCount = setBlankCount;
    }

    public boolean isSetAccessoryCount() {
        return setAccessoryCount;
    }

    public void setSetAccessoryCount(boolean setAccessoryCount) {
        this.setAccessoryCount = setAccessoryCount;
    }

    public boolean isSetVersion() {
        return setVersion;
    }

    public void setSetVersion(boolean setVersion) {
        this.setVersion = setVersion;
    }

    /**
     * Kept apart from the parsed count. The two methods answer from different fields and can
     * return different numbers for the same instance.
     */
    public int getOptionCountSize() {
        return optionCountSize;
    }

    public void setOptionCountSize(int optionCountSize) {
        this.optionCountSize = optionCountSize;
    }

    public Object getOptionCountIterator() {
        return optionCountIterator;
    }

    public void setOptionCountIterator(Object optionCountIterator) {
        this.optionCountIterator = optionCountIterator;
    }

    public boolean isSetOptionCount() {
        return setOptionCount;
    }

    public void setSetOptionCount(boolean setOptionCount) {
        this.setOptionCount = setOptionCount;
    }

    /**
     * Stored on its own. For example, with objectiveQuestionAnswer holding ["ABD"],
     * getObjectiveQuestionAnswer().size() is 3, while this getter returns whatever
     * setObjectiveQuestionAnswerSize last stored, or 0.
     */
    public int getObjectiveQuestionAnswerSize() {
        return objectiveQuestionAnswerSize;
    }

    public void setObjectiveQuestionAnswerSize(int objectiveQuestionAnswerSize) {
        this.objectiveQuestionAnswerSize = objectiveQuestionAnswerSize;
    }

    public boolean isSetObjectiveQuestionAnswer() {
        return setObjectiveQuestionAnswer;
    }

    public void setSetObjectiveQuestionAnswer(boolean setObjectiveQuestionAnswer) {
        this.setObjectiveQuestionAnswer = setObjectiveQuestionAnswer;
    }


    /**
     * Returns the stored reference, which is null on a fresh instance. Callers must check for null
     * before iterating; an empty list is never substituted.
     */
    public List<GradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<GradeBean> grade) {
        this.grade = grade;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    public List<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(List<KnowledgeBean> knowledge) {
        this.knowledge = knowledge;
    }

    public List<?> getArea() {
        return area;
    }

    public void setArea(List<?> area) {
        this.area = area;
    }

    public List<?> getPaper() {
        return paper;
    }

    public void setPaper(List<?> paper) {
        this.paper = paper;
    }

    public List<?> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<?> catalog) {
        this.catalog = catalog;
    }

    /**
     * Builds a new list on each call from element 0 of the stored list, one entry per char of that
     * string, in order. Every char is kept, including separators and spaces. For example, "ABD"
     * gives ["A", "B", "D"], and "A,B" gives ["A", ",", "B"].
     */
    public List<String> getObjectiveQuestionAnswer() {
        // A fresh list per call, so adding to or removing from the result never changes the stored
        // field. For the same reason, two calls return equal but distinct lists.
        List<String> options = new ArrayList<>();
        // A null or empty stored list skips the loop, and the method returns the empty list rather
        // than null, so callers can iterate without a null check.
        if (objectiveQuestionAnswer != null && objectiveQuestionAnswer.size() > 0) {
            // Any elements after index 0 are never read. A null element 0 makes answers.length()
            // throw NullPointerException, while an empty string at index 0 produces an empty list.
            String answers = objectiveQuestionAnswer.get(0);
            for (int i = 0; i < answers.length(); i++) {
                // charAt walks UTF-16 code units, so each entry is one such unit turned into a
                // one-character String through String.valueOf.
                char option = answers.charAt(i);
                options.add(String.valueOf(option));
            }
        }
        return options;
    }

    /**
     * Stores the list without splitting it; the split happens on every call to
     * getObjectiveQuestionAnswer. Replacing the list here changes what that getter returns next,
     * but does not change objectiveQuestionAnswerSize or its flag.
     */
    public void setObjectiveQuestionAnswer(List<String> objectiveQuestionAnswer) {
        this.objectiveQuestionAnswer = objectiveQuestionAnswer;
    }

    public List<?> getVideo() {
        return video;
    }

    public void setVideo(List<?> video) {
        this.video = video;
    }

    public List<?> getSchoolShare() {
        return schoolShare;
    }

    public void setSchoolShare(List<?> schoolShare) {
        this.schoolShare = schoolShare;
    }

    public List<ContributersBean> getContributers() {
        return contributers;
    }

    public void setContributers(List<ContributersBean> contributers) {
        this.contributers = contributers;
    }

    public List<?> getTag() {
        return tag;
    }

    public void setTag(List<?> tag) {
        this.tag = tag;
    }

    /**
     * Returns the stored list as is, or null, and has no connection to the video list. The same
     * holds for every Iterator getter below.
     */
    public List<?> getVideoIterator() {
        return videoIterator;
    }

    public void setVideoIterator(List<?> videoIterator) {
        this.videoIterator = videoIterator;
    }

    public List<?> getSchoolShareIterator() {
        return schoolShareIterator;
    }

    public void setSchoolShareIterator(List<?> schoolShareIterator) {
        this.schoolShareIterator = schoolShareIterator;
    }

    /**
     * Holds ContributersIteratorBean elements. Although that class has the same fields as
     * ContributersBean, the two are separate types, so one list cannot be passed where the other
     * is expected without copying field by field.
     */
    public List<ContributersIteratorBean> getContributersIterator() {
        return contributersIterator;
    }

    public void setContributersIterator(List<ContributersIteratorBean> contributersIterator) {
        this.contributersIterator = contributersIterator;
    }

    public List<?> getTagIterator() {
        return tagIterator;
    }

    public void setTagIterator(List<?> tagIterator) {
        this.tagIterator = tagIterator;
    }

    public List<GradeIteratorBean> getGradeIterator() {
        return gradeIterator;
    }

    public void setGradeIterator(List<GradeIteratorBean> gradeIterator) {
        this.gradeIterator = gradeIterator;
    }

    public List<SubjectIteratorBean> getSubjectIterator() {
        return subjectIterator;
    }

    public void setSubjectIterator(List<SubjectIteratorBean> subjectIterator) {
        this.subjectIterator = subjectIterator;
    }

    public List<KnowledgeIteratorBean> getKnowledgeIterator() {
        return knowledgeIterator;
    }

    public void setKnowledgeIterator(List<KnowledgeIteratorBean> knowledgeIterator) {
        this.knowledgeIterator = knowledgeIterator;
    }

    public List<?> getAreaIterator() {
        return areaIterator;
    }

    public void setAreaIterator(List<?> areaIterator) {
        this.areaIterator = areaIterator;
    }

    public List<?> getPaperIterator() {
        return paperIterator;
    }

    public void setPaperIterator(List<?> paperIterator) {
        this.paperIterator = paperIterator;
    }

    public List<?> getCatalogIterator() {
        return catalogIterator;
    }

    public void setCatalogIterator(List<?> catalogIterator) {
        this.catalogIterator = catalogIterator;
    }

    public List<String> getObjectiveQuestionAnswerIterator() {
        return objectiveQuestionAnswerIterator;
    }

    public void setObjectiveQuestionAnswerIterator(List<String> objectiveQuestionAnswerIterator) {
        this.objectiveQuestionAnswerIterator = objectiveQuestionAnswerIterator;
    }

    /**
     * Has the same fields and accessors as KnowledgeBean, but is a distinct static nested type.
     * Being static, it holds no reference to an outer QuestionModelBean, so it can be created and
     * serialized on its own.
     */
    public static class KnowledgeIteratorBean implements Serializable {

        private String knowledgeCode;
        private String knowledgeName;
        private String abilityCode;
        private String abilityName;
        /**
         * phase and subject are typed as Object, so any value is accepted and callers must cast on
         * read. The code and name fields beside them are Strings.
         */
        private Object phase;
        private Object subject;
        /**
         * These six flags line up one-to-one with the six value fields above. Like the outer
         * class's flags, each is set only through its own setSetX method.
         */
        private boolean setKnowledgeCode;
        private boolean setKnowledgeName;
        private boolean setAbilityCode;
        private boolean setAbilityName;
        private boolean setPhase;
        private boolean setSubject;

        public String getKnowledgeCode() {
            return knowledgeCode;
        }

        public void setKnowledgeCode(String knowledgeCode) {
            this.knowledgeCode = knowledgeCode;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public String getAbilityCode() {
            return abilityCode;
        }

        public void setAbilityCode(String abilityCode) {
            this.abilityCode = abilityCode;
        }

        public String getAbilityName() {
            return abilityName;
        }

        public void setAbilityName(String abilityName) {
            this.abilityName = abilityName;
        }

        public Object getPhase() {
            return phase;
        }

        public void setPhase(Object phase) {
            this.phase = phase;
        }

        public Object getSubject() {
            return subject;
        }

        public void setSubject(Object subject) {
            this.subject = subject;
        }

        public boolean isSetKnowledgeCode() {
            return setKnowledgeCode;
        }

        public void setSetKnowledgeCode(boolean setKnowledgeCode) {
            this.setKnowledgeCode = setKnowledgeCode;
        }

        public boolean isSetKnowledgeName() {
            return setKnowledgeName;
        }

        public void setSetKnowledgeName(boolean setKnowledgeName) {
            this.setKnowledgeName = setKnowledgeName;
        }

        public boolean isSetAbilityCode() {
            return setAbilityCode;
        }

        public void setSetAbilityCode(boolean setAbilityCode) {
            this.setAbilityCode = setAbilityCode;
        }

        public boolean isSetAbilityName() {
            return setAbilityName;
        }

        public void setSetAbilityName(boolean setAbilityName) {
            this.setAbilityName = setAbilityName;
        }

        public boolean isSetPhase() {
            return setPhase;
        }

        public void setSetPhase(boolean setPhase) {
            this.setPhase = setPhase;
        }

        public boolean isSetSubject() {
            return setSubject;
        }

        public void setSetSubject(boolean setSubject) {
            this.setSubject = setSubject;
        }
    }

    /**
     * One of six key/value shapes in this file; the others are GradeIteratorBean, SubjectBean,
     * GradeBean, DifficultyBean and CategoryBean. Each stores two Strings and two flags and
     * applies no conversion or validation.
     */
    public static class SubjectIteratorBean implements Serializable {

        private String key;
        private String value;
        private boolean setKey;
        private boolean setValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returns the stored flag only. It stays false after setKey is called with a non-null key,
         * until setSetKey(true) is called.
         */
        public boolean isSetKey() {
            return setKey;
        }

        public void setSetKey(boolean setKey) {
            this.setKey = setKey;
        }

        public boolean isSetValue() {
            return setValue;
        }

        public void setSetValue(boolean setValue) {
            this.setValue = setValue;
        }
    }

    /**
     * Same shape as SubjectIteratorBean but a separate type. It is the element type of the outer
     * gradeIterator list, while GradeBean is the element type of grade.
     */
    public static class GradeIteratorBean implements Serializable {

        private String key;
        private String value;
        private boolean setKey;
        private boolean setValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSetKey() {
            return setKey;
        }

        public void setSetKey(boolean setKey) {
            this.setKey = setKey;
        }

        public boolean isSetValue() {
            return setValue;
        }

        public void setSetValue(boolean setValue) {
            this.setValue = setValue;
        }
    }

    /**
     * Four String fields, each with its own flag. The flags are declared in a different order from
     * the values, which has no effect because each flag is reached only through its own named
     * accessors.
     */
    public static class ContributersIteratorBean implements Serializable {

        private String uid;
        private String name;
        private String type;
        private String time;
        private boolean setType;
        private boolean setTime;
        private boolean setUid;
        private boolean setName;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * time is kept as a String and returned unchanged. Nothing in this class parses it or
         * compares it with other times.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSetType() {
            return setType;
        }

        public void setSetType(boolean setType) {
            this.setType = setType;
        }

        public boolean isSetTime() {
            return setTime;
        }

        public void setSetTime(boolean setTime) {
            this.setTime = setTime;
        }

        public boolean isSetUid() {
            return setUid;
        }

        public void setSetUid(boolean setUid) {
            this.setUid = setUid;
        }

        public boolean isSetName() {
            return setName;
        }

        public void setSetName(boolean setName) {
            this.setName = setName;
        }
    }

    /**
     * The element type of the outer contributers list. Its fields and accessors match
     * ContributersIteratorBean, but no conversion between the two exists in this class.
     */
    public static class ContributersBean implements Serializable {

        private String uid;
        private String name;
        private String type;
        private String time;
        private boolean setType;
        private boolean setTime;
        private boolean setUid;
        private boolean setName;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSetType() {
            return setType;
        }

        public void setSetType(boolean setType) {
            this.setType = setType;
        }

        public boolean isSetTime() {
            return setTime;
        }

        public void setSetTime(boolean setTime) {
            this.setTime = setTime;
        }

        public boolean isSetUid() {
            return setUid;
        }

        public void setSetUid(boolean setUid) {
            this.setUid = setUid;
        }

        public boolean isSetName() {
            return setName;
        }

        public void setSetName(boolean setName) {
            this.setName = setName;
        }
    }

    /**
     * The element type of the outer knowledge list. It mirrors KnowledgeIteratorBean field for
     * field, with phase and subject again typed as Object.
     */
    public static class KnowledgeBean implements Serializable {

        private String knowledgeCode;
        private String knowledgeName;
        private String abilityCode;
        private String abilityName;
        private Object phase;
        private Object subject;
        private boolean setKnowledgeCode;
        private boolean setKnowledgeName;
        private boolean setAbilityCode;
        private boolean setAbilityName;
        private boolean setPhase;
        private boolean setSubject;

        public String getKnowledgeCode() {
            return knowledgeCode;
        }

        public void setKnowledgeCode(String knowledgeCode) {
            this.knowledgeCode = knowledgeCode;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public String getAbilityCode() {
            return abilityCode;
        }

        public void setAbilityCode(String abilityCode) {
            this.abilityCode = abilityCode;
        }

        public String getAbilityName() {
            return abilityName;
        }

        public void setAbilityName(String abilityName) {
            this.abilityName = abilityName;
        }

        public Object getPhase() {
            return phase;
        }

        public void setPhase(Object phase) {
            this.phase = phase;
        }

        public Object getSubject() {
            return subject;
        }

        public void setSubject(Object subject) {
            this.subject = subject;
        }

        public boolean isSetKnowledgeCode() {
            return setKnowledgeCode;
        }

        public void setSetKnowledgeCode(boolean setKnowledgeCode) {
            this.setKnowledgeCode = setKnowledgeCode;
        }

        public boolean isSetKnowledgeName() {
            return setKnowledgeName;
        }

        public void setSetKnowledgeName(boolean setKnowledgeName) {
            this.setKnowledgeName = setKnowledgeName;
        }

        public boolean isSetAbilityCode() {
            return setAbilityCode;
        }

        public void setSetAbilityCode(boolean setAbilityCode) {
            this.setAbilityCode = setAbilityCode;
        }

        public boolean isSetAbilityName() {
            return setAbilityName;
        }

        public void setSetAbilityName(boolean setAbilityName) {
            this.setAbilityName = setAbilityName;
        }

        public boolean isSetPhase() {
            return setPhase;
        }

        public void setSetPhase(boolean setPhase) {
            this.setPhase = setPhase;
        }

        public boolean isSetSubject() {
            return setSubject;
        }

        public void setSetSubject(boolean setSubject) {
            this.setSubject = setSubject;
        }
    }

    /**
     * Element type of the outer subject list: a key/value pair of Strings with one flag for each.
     */
    public static class SubjectBean implements Serializable {

        private String key;
        private String value;
        private boolean setKey;
        private boolean setValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSetKey() {
            return setKey;
        }

        public void setSetKey(boolean setKey) {
            this.setKey = setKey;
        }

        public boolean isSetValue() {
            return setValue;
        }

        public void setSetValue(boolean setValue) {
            this.setValue = setValue;
        }
    }

    /**
     * Element type of the outer grade list, with the same key/value shape and no validation of
     * either string.
     */
    public static class GradeBean implements Serializable {

        private String key;
        private String value;
        private boolean setKey;
        private boolean setValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSetKey() {
            return setKey;
        }

        public void setSetKey(boolean setKey) {
            this.setKey = setKey;
        }

        public boolean isSetValue() {
            return setValue;
        }

        public void setSetValue(boolean setValue) {
            this.setValue = setValue;
        }
    }

    /**
     * Groups the accessories list, the accessoriesIterator list, the accessoriesSize int, the
     * setAccessories flag, material and the setMaterial flag. All six are independent fields, so
     * none is updated when another changes.
     */
    public static class ContentObjectBean implements Serializable {

        private int accessoriesSize;
        private boolean setAccessories;
        private List<AccessoriesBean> accessories;
        private List<AccessoriesIteratorBean> accessoriesIterator;
        private String material;
        private boolean setMaterial;

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public boolean isSetMaterial() {
            return setMaterial;
        }

        public void setSetMaterial(boolean setMaterial) {
            this.setMaterial = setMaterial;
        }

        /**
         * Returns the stored int, not accessories.size(). It stays 0 until setAccessoriesSize is
         * called, whatever either list holds.
         */
        public int getAccessoriesSize() {
            return accessoriesSize;
        }

        public void setAccessoriesSize(int accessoriesSize) {
            this.accessoriesSize = accessoriesSize;
        }

        public boolean isSetAccessories() {
            return setAccessories;
        }

        public void setSetAccessories(boolean setAccessories) {
            this.setAccessories = setAccessories;
        }

        /**
         * Returns the stored reference or null. The elements are AccessoriesBean objects, while
         * accessoriesIterator holds the separate AccessoriesIteratorBean type.
         */
        public List<AccessoriesBean> getAccessories() {
            return accessories;
        }

        public void setAccessories(List<AccessoriesBean> accessories) {
            this.accessories = accessories;
        }

        public List<AccessoriesIteratorBean> getAccessoriesIterator() {
            return accessoriesIterator;
        }

        public void setAccessoriesIterator(List<AccessoriesIteratorBean> accessoriesIterator) {
            this.accessoriesIterator = accessoriesIterator;
        }

        /**
         * Nested inside ContentObjectBean, so outside code names it as
         * ContentObjectBean.AccessoriesIteratorBean. Being static, it needs no enclosing instance
         * to be built or serialized.
         */
        public static class AccessoriesIteratorBean implements Serializable {

            /**
             * id, options, optionCount, knowledge, optionsIterator and knowledgeIterator are all
             * typed as Object, and only desc is a String. Callers must cast whatever these getters
             * return.
             */
            private Object id;
            private String desc;
            private Object options;
            /**
             * Unlike the outer class's optionCount, this value is stored and returned as an
             * Object, with no parsing. getOptionCount here returns the stored object, not an int.
             */
            private Object optionCount;
            private Object knowledge;
            /**
             * optionsSize and knowledgeSize are stored ints, set only through their setters and
             * never computed from options or knowledge.
             */
            private int optionsSize;
            private Object optionsIterator;
            private boolean setOptions;
            private boolean setDesc;
            private boolean setId;
            private int knowledgeSize;
            private Object knowledgeIterator;
            private boolean setKnowledge;
            private boolean setOptionCount;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public Object getOptions() {
                return options;
            }

            public void setOptions(Object options) {
                this.options = options;
            }

            /**
             * Returns the stored object unchanged, which may be null, and performs no number
             * conversion.
             */
            public Object getOptionCount() {
                return optionCount;
            }

            public void setOptionCount(Object optionCount) {
                this.optionCount = optionCount;
            }

            public Object getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(Object knowledge) {
                this.knowledge = knowledge;
            }

            public int getOptionsSize() {
                return optionsSize;
            }

            public void setOptionsSize(int optionsSize) {
                this.optionsSize = optionsSize;
            }

            public Object getOptionsIterator() {
                return optionsIterator;
            }

            public void setOptionsIterator(Object optionsIterator) {
                this.optionsIterator = optionsIterator;
            }

            public boolean isSetOptions() {
                return setOptions;
            }

            public void setSetOptions(boolean setOptions) {
                this.setOptions = setOptions;
            }

            public boolean isSetDesc() {
                return setDesc;
            }

            public void setSetDesc(boolean setDesc) {
                this.setDesc = setDesc;
            }

            public boolean isSetId() {
                return setId;
            }

            public void setSetId(boolean setId) {
                this.setId = setId;
            }

            public int getKnowledgeSize() {
                return knowledgeSize;
            }

            public void setKnowledgeSize(int knowledgeSize) {
                this.knowledgeSize = knowledgeSize;
            }

            public Object getKnowledgeIterator() {
                return knowledgeIterator;
            }

            public void setKnowledgeIterator(Object knowledgeIterator) {
                this.knowledgeIterator = knowledgeIterator;
            }

            public boolean isSetKnowledge() {
                return setKnowledge;
            }

            public void setSetKnowledge(boolean setKnowledge) {
                this.setKnowledge = setKnowledge;
            }

            public boolean isSetOptionCount() {
                return setOptionCount;
            }

            public void setSetOptionCount(boolean setOptionCount) {
                this.setOptionCount = setOptionCount;
            }
        }

        /**
         * The element type of ContentObjectBean.accessories. It has the same fields and accessors
         * as AccessoriesIteratorBean, but the two are distinct types and no method here converts
         * one into the other.
         */
        public static class AccessoriesBean implements Serializable {

            private Object id;
            private String desc;
            private Object options;
            private Object optionCount;
            private Object knowledge;
            private int optionsSize;
            private Object optionsIterator;
            private boolean setOptions;
            private boolean setDesc;
            private boolean setId;
            private int knowledgeSize;
            private Object knowledgeIterator;
            private boolean setKnowledge;
            private boolean setOptionCount;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public Object getOptions() {
                return options;
            }

            public void setOptions(Object options) {
                this.options = options;
            }

            /**
             * Returns the Object as stored. Any numeric reading of it is left to the caller.
             */
            public Object getOptionCount() {
                return optionCount;
            }

            public void setOptionCount(Object optionCount) {
                this.optionCount = optionCount;
            }

            public Object getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(Object knowledge) {
                this.knowledge = knowledge;
            }

            public int getOptionsSize() {
                return optionsSize;
            }

            public void setOptionsSize(int optionsSize) {
                this.optionsSize = optionsSize;
            }

            public Object getOptionsIterator() {
                return optionsIterator;
            }

            public void setOptionsIterator(Object optionsIterator) {
                this.optionsIterator = optionsIterator;
            }

            public boolean isSetOptions() {
                return setOptions;
            }

            public void setSetOptions(boolean setOptions) {
                this.setOptions = setOptions;
            }

            public boolean isSetDesc() {
                return setDesc;
            }

            public void setSetDesc(boolean setDesc) {
                this.setDesc = setDesc;
            }

            public boolean isSetId() {
                return setId;
            }

            public void setSetId(boolean setId) {
                this.setId = setId;
            }

            public int getKnowledgeSize() {
                return knowledgeSize;
            }

            public void setKnowledgeSize(int knowledgeSize) {
                this.knowledgeSize = knowledgeSize;
            }

            public Object getKnowledgeIterator() {
                return knowledgeIterator;
            }

            public void setKnowledgeIterator(Object knowledgeIterator) {
                this.knowledgeIterator = knowledgeIterator;
            }

            public boolean isSetKnowledge() {
                return setKnowledge;
            }

            public void setSetKnowledge(boolean setKnowledge) {
                this.setKnowledge = setKnowledge;
            }

            public boolean isSetOptionCount() {
                return setOptionCount;
            }

            public void setSetOptionCount(boolean setOptionCount) {
                this.setOptionCount = setOptionCount;
            }
        }
    }

    /**
     * The outer difficulty field holds a single instance of this class rather than a list, so the
     * outer class keeps no size or iterator field for it.
     */
    public static class DifficultyBean implements Serializable {

        private String key;
        private String value;
        private boolean setKey;
        private boolean setValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSetKey() {
            return setKey;
        }

        public void setSetKey(boolean setKey) {
            this.setKey = setKey;
        }

        public boolean isSetValue() {
            return setValue;
        }

        public void setSetValue(boolean setValue) {
            this.setValue = setValue;
        }
    }

    /**
     * The only nested bean with five value fields, all Strings, each with its own flag. Two of
     * them, categoryCode and categoryName, sit beside the outer class's separate category object,
     * and nothing here keeps the two in agreement.
     */
    public static class SectionBean implements Serializable {

        private String code;
        private String name;
        private String categoryCode;
        private String categoryName;
        /**
         * score is kept as a String. Nothing here converts it to a number, so callers must parse
         * it and handle malformed text themselves.
         */
        private String score;
        private boolean setCategoryCode;
        private boolean setCategoryName;
        private boolean setCode;
        private boolean setName;
        private boolean setScore;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getScore() {
            return score;
        }

        /**
         * Stores the string as given, including null or non-numeric text, and leaves setScore
         * unchanged.
         */
        public void setScore(String score) {
            this.score = score;
        }

        public boolean isSetCategoryCode() {
            return setCategoryCode;
        }

        public void setSetCategoryCode(boolean setCategoryCode) {
            this.setCategoryCode = setCategoryCode;
        }

        public boolean isSetCategoryName() {
            return setCategoryName;
        }

        public void setSetCategoryName(boolean setCategoryName) {
            this.setCategoryName = setCategoryName;
        }

        public boolean isSetCode() {
            return setCode;
        }

        public void setSetCode(boolean setCode) {
            this.setCode = setCode;
        }

        public boolean isSetName() {
            return setName;
        }

        public void setSetName(boolean setName) {
            this.setName = setName;
        }

        public boolean isSetScore() {
            return setScore;
        }

        public void setSetScore(boolean setScore) {
            this.setScore = setScore;
        }
    }

    /**
     * The outer category field holds a single instance of this key/value class. Setting key or
     * value leaves the matching flag false until its setSetX method is called.
     */
    public static class CategoryBean implements Serializable {

        private String key;
        private String value;
        private boolean setKey;
        private boolean setValue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSetKey() {
            return setKey;
        }

        public void setSetKey(boolean setKey) {
            this.setKey = setKey;
        }

        public boolean isSetValue() {
            return setValue;
        }

        public void setSetValue(boolean setValue) {
            this.setValue = setValue;
        }
    }
}
