/*
 * Holds the push payload map in a public field that stays null until assigned; getPayload returns
 * that same map.
 */
package app.core.module.push;

import java.util.Map;

/**
 * 推送消息体：payload 为推送附带的自定义字段（contentType、link 等，见 UMessageCustom）
 */
public class PushMessage {
    public Map<String, String> payload;

    public Map<String, String> getPayload() {
        return payload;
    }
}
