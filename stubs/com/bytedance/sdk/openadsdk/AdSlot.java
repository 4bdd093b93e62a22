/*
 * Stand-in for the bytedance ad SDK (not served by any registry here): an ad request. There is no
 * ad network behind it; see TTAdManagerHolder.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int imageWidth, imageHeight;
    private float expressWidth, expressHeight;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
