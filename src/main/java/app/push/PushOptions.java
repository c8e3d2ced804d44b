/*
 * Option bag for push notifications, filled through chainable setters that each return this.
 */
package app.push;

/**
 * 推送配置
 * 通知内容可以配置多个
 */
public class PushOptions {

    /**
     * 默认通知标题
     */
    public int titleRes;

    /**
     * 资源Id数组
     */
    public int[] ids;

    /**
     * 同一通知id发出的间隔时间
     * 单位ms
     * 默认 24小时
     */
    public long delay;

    /**
     * 展示的类型
     * 1-随机不重复
     * 其它-顺序
     */
    public int type;

    /**
     * Drawable resource ids. 0 means unset, and PushNotifier then leaves that icon untouched.
     */
    public int smallIcon;

    public int largeIcon;

    /**
     * Sender kept with the options; PushNotifier is one implementation.
     */
    public PushSender notifier;

    /**
     * PushNotifier indexes this array by the chosen position and posts nothing when it is null or
     * empty.
     */
    public PushOptions setIds(int[] ids) {
        this.ids = ids;
        return this;
    }

    public PushOptions setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public PushOptions setType(int type) {
        this.type = type;
        return this;
    }

    public PushOptions setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public PushOptions setNotifier(PushSender notifier) {
        this.notifier = notifier;
        return this;
    }

    public PushOptions setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public PushOptions setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }
}
