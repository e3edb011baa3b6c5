package com.example.a01.muslimbabynames.other;

/**
 * One row of the names table, plus the prefix it was searched by and the result text of the
 * query that produced it.
 */
public class BabyNameModel {

    private long id;
    /**
     * res carries a query's outcome, e.g. "success" after adding a name.
     */
    private String name, mean, gender, charToSearch, res;
    /**
     * An int flag; the table stores is_favorite as the text "1" or "0".
     */
    private int isFav;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public String getCharToSearch() {
        return charToSearch;
    }

    public void setCharToSearch(String charToSearch) {
        this.charToSearch = charToSearch;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
