// Stand-in for Yandex AppMetrica (not served here / analytics service): event reports are dropped.
package com.yandex.metrica;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
    }
}
