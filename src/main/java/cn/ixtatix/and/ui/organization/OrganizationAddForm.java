/*
 * A mutable holder for a new organization's name, address, phone and logo file.
 * AddOrganizationClickListener fills it from the input fields, and OrganizationAddTask hands it to
 * ApiService.addOrganization. Each field is null until its setter runs.
 */
package cn.ixtatix.and.ui.organization;

import java.io.File;
import java.io.Serializable;

public class OrganizationAddForm implements Serializable {

    private String name;
    private String address;
    private String phone;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public File getImageFile() {
        return imageFile;
    }
}
