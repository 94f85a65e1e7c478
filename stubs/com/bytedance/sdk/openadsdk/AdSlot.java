// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: see README.
// The request parameters of one ad load.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private float acceptedWidth;
    private float acceptedHeight;
    private boolean supportDeepLink;
    private int orientation;
    private int adCount = 1;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public float getExpressViewAcceptedWidth() {
        return acceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return acceptedHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /** In dp; a height of 0 means "as high as the ad needs". */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.acceptedWidth = width;
            slot.acceptedHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        /** 1 portrait, 2 landscape. */
        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
