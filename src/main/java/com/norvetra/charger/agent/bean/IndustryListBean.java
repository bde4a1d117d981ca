/*
 * Plain holder for one industry record: industryName, industryId, id, scenePicture and languages,
 * each read and written through its own getter and setter.
 */
package com.norvetra.charger.agent.bean;

public class IndustryListBean {

    private String industryName;
    private int industryId;
    /**
     * Kept separate from industryId. The two are set independently and nothing links one to the
     * other.
     */
    private int id;
    private String scenePicture;

    /**
     * If never set, this reads as null, not as an empty string.
     */
    private String languages;

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScenePicture(String scenePicture) {
        this.scenePicture = scenePicture;
    }

    public String getIndustryName() {
        return industryName;
    }

    public int getIndustryId() {
        return industryId;
    }

    public int getId() {
        return id;
    }

    public String getScenePicture() {
        return scenePicture;
    }
}
