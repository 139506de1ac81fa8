package com.prilatix.ui.load;

/**
 * A picture screen: the encoded image, or the text shown in its place.
 */
public class PictureLoaderData extends LoaderData {
    private byte[] pictureData;
    private String error;

    public byte[] getPictureData() {
        return pictureData;
    }

    public void setPictureData(byte[] pictureData) {
        this.pictureData = pictureData;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
