// Stand-in for MobTech SecVerify's sign-in page settings (com.mob.secverify.datatype.UiSettings): no page is shown.
package com.mob.secverify.datatype;

public class UiSettings {

    /**
     * Setters ignore their values; SecVerify's builder keeps them for its sign-in page.
     */
    public static class Builder {

        public Builder setCheckboxDefaultState(boolean checked) {
            return this;
        }

        public Builder setNumberSizeId(int size) {
            return this;
        }

        public Builder setLoginBtnTextId(String text) {
            return this;
        }

        public Builder setLoginBtnImgId(int resId) {
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            return this;
        }

        public Builder setLoginBtnHeight(int height) {
            return this;
        }

        public UiSettings build() {
            return new UiSettings();
        }
    }
}
