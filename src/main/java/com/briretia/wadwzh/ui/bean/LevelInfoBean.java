/*
 * Holds the user's current level record, a descripe text and a list of level table rows.
 * UserlevelBean and LevelinfoBean share min_needexp, max_needexp, level, name and images, but they
 * are separate classes, so one can't be passed where the other is expected and values must be
 * copied field by field. Nothing checks that min_needexp stays below max_needexp or that the list
 * is ordered by level.
 */
package com.briretia.wadwzh.ui.bean;

import java.util.List;

public class LevelInfoBean {

    private UserlevelBean userlevel;
    private String descripe;
    /**
     * levelinfo is stored by reference; setLevelinfo neither copies nor sorts the list, so its
     * order is whatever the caller supplied.
     */
    private List<LevelinfoBean> levelinfo;

    public UserlevelBean getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(UserlevelBean userlevel) {
        this.userlevel = userlevel;
    }

    public String getDescripe() {
        return descripe;
    }

    public void setDescripe(String descripe) {
        this.descripe = descripe;
    }

    public List<LevelinfoBean> getLevelinfo() {
        return levelinfo;
    }

    public void setLevelinfo(List<LevelinfoBean> levelinfo) {
        this.levelinfo = levelinfo;
    }

    public static class UserlevelBean {

        /**
         * min_needexp and max_needexp are int while wealth_exp and charm_exp are Strings, so
         * comparing a wealth_exp of "150" with a max_needexp of 200 needs Integer.parseInt first.
         */
        private int min_needexp;
        private int max_needexp;
        private int level;
        /**
         * wealth_level is a second level value held apart from level; the class never derives one
         * from the other.
         */
        private int wealth_level;
        private String name;
        private String images;
        private String wealth_exp;
        private String charm_exp;

        public int getMin_needexp() {
            return min_needexp;
        }

        public void setMin_needexp(int min_needexp) {
            this.min_needexp = min_needexp;
        }

        public int getMax_needexp() {
            return max_needexp;
        }

        public void setMax_needexp(int max_needexp) {
            this.max_needexp = max_needexp;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getWealth_level() {
            return wealth_level;
        }

        public void setWealth_level(int wealth_level) {
            this.wealth_level = wealth_level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getWealth_exp() {
            return wealth_exp;
        }

        public void setWealth_exp(String wealth_exp) {
            this.wealth_exp = wealth_exp;
        }

        public String getCharm_exp() {
            return charm_exp;
        }

        public void setCharm_exp(String charm_exp) {
            this.charm_exp = charm_exp;
        }
    }

    public static class LevelinfoBean {

        private int min_needexp;
        private int max_needexp;
        private String name;
        private int level;
        /**
         * Only the table row carries an id; the user record has none, so a user can only be
         * matched to a row through a field both share, such as level.
         */
        private int id;
        private String images;

        public int getMin_needexp() {
            return min_needexp;
        }

        public void setMin_needexp(int min_needexp) {
            this.min_needexp = min_needexp;
        }

        public int getMax_needexp() {
            return max_needexp;
        }

        public void setMax_needexp(int max_needexp) {
            this.max_needexp = max_needexp;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
