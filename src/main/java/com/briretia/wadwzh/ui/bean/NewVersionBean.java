/*
 * Wraps a single newversion string in a Serializable class so it can go wherever Serializable is
 * required.
 */
package com.briretia.wadwzh.ui.bean;

import java.io.Serializable;

public class NewVersionBean implements Serializable {

    private String newversion;

    public String getNewversion() {
        return newversion;
    }

    public void setNewversion(String newversion) {
        this.newversion = newversion;
    }
}
