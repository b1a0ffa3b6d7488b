package com.valravel.ebai.web.model;

import java.util.List;

/** A web plug-in's config.json: the pages it has, each a name and the file that holds it. */
public class WebPluginConfigModel {
    private List<Pages> pages;

    public List<Pages> getPages() {
        return pages;
    }

    public static class Pages {
        private String name;
        private String file;

        public String getName() {
            return name;
        }

        public String getFile() {
            return file;
        }
    }
}
