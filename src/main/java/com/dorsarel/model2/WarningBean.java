/*
 * Holds a warning's numeric id, title and content; toString prints the id under the label wid.
 */
package com.dorsarel.model2;

public class WarningBean {
    public int warningId;
    public String title;
    public String content;

    @Override
    public String toString() {
        return "WarningBean{" +
                "wid=" + warningId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
