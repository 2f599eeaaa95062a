package cn.ixtatix.and.ui.organization;

import java.io.File;
import java.io.Serializable;

/**
 * Values from the add screen passed to ApiService.addOrganization. Each field stays null until
 * set.
 */
public class OrganizationAddForm implements Serializable {

    private String name;
    private String description;
    private String address;
    private File imageFile;

    public String getName() {
        return name;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public File getImageFile() {
        return imageFile;
    }
}
