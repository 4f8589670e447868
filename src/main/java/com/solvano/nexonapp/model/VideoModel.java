/*
 * Holds one video entry: a thumbnail image URL, a name, a playable URL and an id. The first three
 * have getter and setter pairs; id has only a setter and is otherwise read through its public
 * field.
 */
package com.solvano.nexonapp.model;

public class VideoModel {

    public String videoImageUrl,videoName,videoUrl,id;

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
