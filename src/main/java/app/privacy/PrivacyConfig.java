/*
 * Plain holder of privacy-policy dialog settings: asset file names for the Chinese and English
 * policy, an optional network URL, title and overlay colors, title text, backup content, icon and
 * background.
 */
package app.privacy;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class PrivacyConfig {
    /**
     * 中文策略文件路径，assets目录
     */
    public String chinesePolicyPath = "AppPrivacy_cn.html";
    /**
     * 英文策略文件路径，assets目录
     */
    public String englishPolicyPath = "AppPrivacy.html";

    /**
     * 策略文件网络路径
     */
    public String policyUrl;

    /**
     * 策略标题颜色
     */
    public int titleColor = Color.WHITE;

    /**
     * 弹窗背景蒙层颜色
     */
    public int overlayColor = 0xde000000;

    /**
     * 标题
     */
    public String title;

    /**
     * 策略内容备份
     */
    public String content;

    /**
     * 图标
     */
    public Drawable icon;

    /**
     * 背景
     */
    public Drawable background;
}
