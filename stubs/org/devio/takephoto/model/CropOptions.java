// Stand-in for the TakePhoto library (not served): crop size; TakePhoto crops in-process to it
// (centre crop, then scale), whichever cropper withOwnCrop names.
package org.devio.takephoto.model;

/**
 * Lacks the TakePhoto library's aspect-ratio settings (setAspectX, setAspectY); only the output
 * size and the cropper flag are kept.
 */
public class CropOptions {
    private final int outputX;
    private final int outputY;
    private final boolean withOwnCrop;

    private CropOptions(int outputX, int outputY, boolean withOwnCrop) {
        this.outputX = outputX;
        this.outputY = outputY;
        this.withOwnCrop = withOwnCrop;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private int outputX;
        private int outputY;
        private boolean withOwnCrop;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(outputX, outputY, withOwnCrop);
        }
    }
}
