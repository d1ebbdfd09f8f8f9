package com.melsarix.qsc.http.model;

/**
 * data holds the front and back images of the ID card.
 */
public class IDCardResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public ImageEntity front;
        public ImageEntity back;
    }

    public static class ImageEntity {
        public String image;

        public String getImage() {
            return image;
        }
    }
}
