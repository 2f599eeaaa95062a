package cn.ixtatix.and.ui.course;

import java.io.Serializable;

/**
 * Serializable course record. Status and type start at 0, while name and image URL stay null until
 * they are set.
 */
public class CourseInfo implements Serializable{
    private int id;
    private String name;
    private String imageUrl;
    private int status = 0;
    private int type = 0;

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    
}
