/*
 * Holds app-wide mutable settings as static fields: a card visibility flag, first-run and
 * push-enabled flags that both start true, and paired plain and prime strings for six card kinds.
 */
package com.briretia.wadwzh.app;

public class CardConfig {

    public static boolean isVis=true; //默认可见卡片
    public static String city_card_prime;
    public static String city_card;
    public static String perspective_card_prime;
    public static String perspective_card;
    public static String magic_card_prime;
    public static String magic_card;
    public static String advanced_card_prime;
    public static String advanced_card;
    public static String location_card_prime;
    public static String location_card;
    public static String cue_card_prime;
    public static String cue_card;
    public static boolean isFirst=true;
    public static boolean isOpenPush=true;

}
