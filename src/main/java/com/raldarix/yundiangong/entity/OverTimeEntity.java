/*
 * Holds one overtime repair entry as five Strings: sn, name, content, time and info. The
 * constructor sets all of them, setters change them later, and nothing is checked or parsed.
 * toString prints every field for logging.
 */
package com.raldarix.yundiangong.entity;

/**
 * Description: 超时报修
 */
public class OverTimeEntity {
    private String sn;
    private String name;
    private String content;
    private String time;
    private String info;

    /**
     * All five parameters are Strings, so swapping any two still compiles but stores the values in
     * the wrong fields.
     */
    public OverTimeEntity(String sn, String name, String content, String time, String info) {
        this.sn = sn;
        this.name = name;
        this.content = content;
        this.time = time;
        this.info = info;
    }

    public String getContent() {
        return content;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. For example, sn "01", name "N", content "c",
        // time "t" and info "i" print as OverTimeEntity{sn='01', name='N', content='c', time='t',
        // info='i'}.
        return "OverTimeEntity{" +
                "sn='" + sn + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
