/*
 * Describes one media file on top of BaseFile's id, name and path, adding type, size, duration,
 * dimensions, timestamps, parent folder and a selection flag. Identity rests only on id, since
 * equals and hashCode compare nothing else. Two objects with the same id but different paths
 * therefore count as one item in sets, maps and list lookups.
 */
package com.nortarix.popplayer.models;

public class Media  extends BaseFile{
    private int mediaType; //媒体类型
    private long size;  //文件大小
    private long duration; //持续时间
    private String width; //宽度
    private String height; //高度
    private long addTime; //文件添加时间
    private long modifyTime; //文件修改时间
    private String dirPath; //所属文件夹路径
    private String dirName; //所属文件夹名称
    /**
     * Since equality ignores this flag, a checked and an unchecked instance with the same id are
     * still equal.
     */
    private boolean isChecked; //是否被选中


    /**
     * Passes id 0 and a null name and path to BaseFile. Fields that a constructor does not set
     * stay 0, null or false; for example, the size-only constructor leaves mediaType at 0.
     */
    public Media(){
        super(0,null,null);
    }
    public Media(int id,String name,String path,int mediaType){
        super(id,name,path);
        this.mediaType = mediaType;
    }
    public Media(int id,String name,String path,int mediaType,long size){
        super(id,name,path);
        this.mediaType = mediaType;
        this.size = size;
    }

    public Media(int id,String name,String path,int mediaType,long size,long duration){
        super(id,name,path);
        this.mediaType = mediaType;
        this.size = size;
        this.duration = duration;
    }
    public Media(int id,String name,String path,long size){
        super(id,name,path);
        this.size = size;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getDirName() {
        return dirName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public long getDuration() {
        return duration;
    }


    public String getHeight() {
        return height;
    }


    @Override
    public int getId() {
        return id;
    }


    public int getMediaType() {
        return mediaType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        // A null path comes back as an empty string, so callers can call string methods on the
        // result. The field itself stays null until setPath is called.
        if(path == null){
            return "";
        }
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getWidth() {
        return width;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(String height) {
        this.height = height;
    }


    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        // The instanceof check also accepts subclasses, and any instance whose id matches counts
        // as equal.
        if(!(obj instanceof Media)) return false;
        Media media = (Media) obj;
        if(id != media.id) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals: equal objects share an id, so they
        // share a hash.
        return id;
    }


}
