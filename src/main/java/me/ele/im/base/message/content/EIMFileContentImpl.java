/*
 * Empty file content with no backing data: every getter returns a fixed default (UNDEF type, empty
 * strings, size 0, an empty map), so callers get non-null values without any file behind them.
 */
package me.ele.im.base.message.content;

import java.util.Collections;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;

public class EIMFileContentImpl implements EIMMessageContent.EIMFileContent{

    @Override
    public EIMMessage.ContentType getType() {
        return EIMMessage.ContentType.UNDEF;
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public Map<String, String> getExtension() {
        return Collections.emptyMap();
    }

    @Override
    public String getFileName() {
        return "";
    }

    @Override
    public String getFileType() {
        return "";
    }
}
