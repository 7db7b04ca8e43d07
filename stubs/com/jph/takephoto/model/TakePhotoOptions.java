// Stand-in for the unserved TakePhoto library (com.jph.takephoto): picker options.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        /** The system picker serves both the own-gallery and the plain case here. */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            // The argument is dropped here. TakePhoto opens its own gallery screen when it is
            // true.
            return this;
        }

        /** Turn images upright by their EXIF orientation when compressing. */
        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
