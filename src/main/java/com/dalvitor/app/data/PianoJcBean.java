/*
 * Read-only holder filled by field name from the bundled asset's JSON. Each DataBean carries the
 * four strings of one list entry; a missing key leaves its string null, and a missing data key
 * leaves the list null.
 */
package com.dalvitor.app.data;

import java.util.List;

/**
 * The bundled piano course list: {"data":[{"materialName", "materialCover", "materialPreview",
 * "scenesName"},…]}.
 */
public class PianoJcBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String materialName;
        private String materialCover;
        private String materialPreview;
        private String scenesName;

        public String getMaterialName() {
            return materialName;
        }

        public String getMaterialCover() {
            return materialCover;
        }

        public String getMaterialPreview() {
            return materialPreview;
        }

        public String getScenesName() {
            return scenesName;
        }
    }
}
