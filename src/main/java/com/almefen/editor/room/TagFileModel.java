/*
 * Holds one row of the TagFileModel table, which links a tag id to a file id.
 */
package com.almefen.editor.room;

public class TagFileModel {
    public int id;
    public int idTag;
    /**
     * Boxed Long so that a row with no file can hold null, matching the nullable idFile column.
     */
    public Long idFile;

    public TagFileModel() {
    }

    /**
     * Leaves id at its default of 0 until it is set.
     */
    public TagFileModel(int idTag, Long idFile) {

        this.idTag = idTag;
        this.idFile = idFile;
    }

    public TagFileModel(int id, int idTag, Long idFile) {
        this.id = id;
        this.idTag = idTag;
        this.idFile = idFile;
    }

    public int getId() {
        return id;
    }

    public Long getIdFile() {
        return idFile;
    }

    public int getIdTag() {
        return idTag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdFile(Long idFile) {
        this.idFile = idFile;
    }

    public void setIdTag(int idTag) {
        this.idTag = idTag;
    }
}
