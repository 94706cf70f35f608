// Stand-in for the device cloud's scene bean.
package com.tuya.smart.scene.model;

public class NormalScene {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
