/*
 * A holder for one periodical issue, with a getter and setter per field and no checks. Fields keep
 * capitalised names such as Abbr and ISSN. Binding by field name therefore matches those exact
 * spellings, while JavaBeans getters expose properties abbr and ISSN, since a name whose first two
 * letters are capitals keeps its case.
 */
package com.ixnolia.yxcloud.resource.bean;

public class PeriodcalBean {

    private String Abbr;
    /**
     * The image path fields are independent strings; nothing links them or picks one over another.
     */
    private String BigImgPath;
    private String BiggestImgPath;
    private String ISSN;
    private String ImgPath;
    /**
     * Issue and Year are ints and read 0 when never set, which callers cannot tell apart from an
     * explicit 0.
     */
    private int Issue;
    private String LinkPath;
    private String MagazineName;
    private String MiddleImgPath;
    private int Year;

    public String getAbbr() {
        return Abbr;
    }

    public void setAbbr(String Abbr) {
        this.Abbr = Abbr;
    }

    public String getBigImgPath() {
        return BigImgPath;
    }

    public void setBigImgPath(String BigImgPath) {
        this.BigImgPath = BigImgPath;
    }

    public String getBiggestImgPath() {
        return BiggestImgPath;
    }

    public void setBiggestImgPath(String BiggestImgPath) {
        this.BiggestImgPath = BiggestImgPath;
    }

    public String getISSN() {
        return ISSN;
    }

    public void setISSN(String ISSN) {
        this.ISSN = ISSN;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String ImgPath) {
        this.ImgPath = ImgPath;
    }

    public int getIssue() {
        return Issue;
    }

    public void setIssue(int Issue) {
        this.Issue = Issue;
    }

    public String getLinkPath() {
        return LinkPath;
    }

    public void setLinkPath(String LinkPath) {
        this.LinkPath = LinkPath;
    }

    public String getMagazineName() {
        return MagazineName;
    }

    public void setMagazineName(String MagazineName) {
        this.MagazineName = MagazineName;
    }

    public String getMiddleImgPath() {
        return MiddleImgPath;
    }

    public void setMiddleImgPath(String MiddleImgPath) {
        this.MiddleImgPath = MiddleImgPath;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int Year) {
        this.Year = Year;
    }
}
