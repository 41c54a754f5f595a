package com.lorranix.module.model;

/**
 * The channel/service label the network layer and the tabs use. It is ThemeLabel under the name
 * its callers know; every field and accessor is ThemeLabel's.
 */
public class XCThemeLabel extends ThemeLabel {

    public XCThemeLabel() {
        super();
    }

    public XCThemeLabel(String id, String title) {
        super(id, title);
    }
}
