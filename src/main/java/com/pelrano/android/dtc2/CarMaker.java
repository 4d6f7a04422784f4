/*
 * Maps the first three characters of a VIN, its manufacturer prefix, to a short manufacturer name.
 * Each constant holds a prefix, a short name and a full name. findBrandByVin walks the constants
 * in declaration order and returns the short name of the first prefix the VIN starts with, or an
 * empty string when nothing matches.
 */
package com.pelrano.android.dtc2;

public enum CarMaker {
    // VIN 前三位（WMI）与厂商的对应关系

    奇瑞汽车有限公司("LVV","奇瑞", "奇瑞汽车有限公司"),
    东风本田汽车有限公司("LVH","东风本田", "东风本田汽车有限公司"),
    广州本田汽车有限公司("LHG","广州本田", "广州本田汽车有限公司"),
    上汽大众("LSV","上汽大众", "上汽大众"),
    上汽通用汽车有限公司("LSG","上汽通用", "上汽通用汽车有限公司"),
    东风汽车有限公司("LGB","东风", "东风汽车有限公司"),
    东风日产汽车有限公司("LGJ","东风日产", "东风日产汽车有限公司"),
    广汽丰田("LVG","广汽丰田", "广汽丰田"),
    上汽通用五菱集团("LZW","上汽通用五菱", "上汽通用五菱集团"),
    一汽丰田01("LTV","一汽丰田", "一汽丰田"),
    一汽丰田02("LFM","一汽丰田", "一汽丰田"),
    南京跃进集团("LNP","南京跃进", "南京跃进集团"),
    浙江豪情汽车制造有限公司("LYV","浙江豪情", "浙江豪情汽车制造有限公司"),
    广汽菲亚特("LWV","广汽菲亚特", "广汽菲亚特"),
    东风裕隆汽车有限公司("LUX","东风裕隆", "东风裕隆汽车有限公司"),
    长安马自达汽车有限公司01("LVR","长安马自达", "长安马自达汽车有限公司"),
    长安马自达汽车有限公司02("LVS","长安马自达", "长安马自达汽车有限公司"),
    东南汽车("LDN","东南汽车", "东南汽车"),
    一汽集团("LFP","一汽集团", "一汽集团"),
    一汽海马汽车有限公司("LH1","一汽海马", "一汽海马汽车有限公司"),
    起亚("LJD","起亚", "起亚"),
    北京现代("LBE","北京现代", "北京现代"),
    湖南江南众泰("LJ8","众泰", "湖南江南众泰"),
    哈飞汽车("LKH","哈飞", "哈飞汽车"),
    广汽传祺("LMG","广汽传祺", "广汽传祺"),
    海马轿车有限公司01("LMV","海马", "海马轿车有限公司"),
    /**
     * Repeats the prefix of the constant above, so findBrandByVin stops at the earlier one; both
     * carry the same short name, so the result is the same either way.
     */
    海马轿车有限公司02("LMV","海马", "海马轿车有限公司"),
    长城("LGW","长城", "长城"),
    东风标致雪铁龙("LDC","标致雪铁龙", "东风标致雪铁龙"),
    上汽荣威MG集团股份有限公司("LSJ","荣威MG", "上汽荣威MG集团股份有限公司"),
    一汽大众("LFV","一汽大众", "一汽大众"),
    昌河铃木("LVF","昌河铃木", "昌河铃木"),
    长安马自达汽车有限公司("LS5","长安马自达", "长安马自达汽车有限公司"),
    中华("LSY","中华", "中华"),
    北京("LNB","北京", "北京"),
    力帆("LLV","力帆", "力帆"),
    莲花("LKG","莲花", "莲花"),
    吉利("LJU","吉利", "吉利"),
    宝马("LBV","宝马", "宝马"),
    比亚迪01("LC0","比亚迪", "比亚迪"),
    比亚迪02("LCX","比亚迪", "比亚迪");

    private String wmiCode;

    private String shortName;

    private String fullName;

    CarMaker(String wmiCode, String shortName, String fullName) {
        this.wmiCode = wmiCode;
        this.shortName = shortName;
        this.setFullName(fullName);
    }

    public static String findBrandByVin(String vin) {
        for (CarMaker brand : CarMaker.values()) {
            // A null VIN leaves the loop before startsWith is called, so the method returns the
            // empty string instead of throwing.
            if (vin == null) {
                break;
            }
            // This is only a prefix test: any string that begins with the three characters
            // matches, even a partial VIN made of just those three.
            if (!vin.startsWith(brand.getWmiCode())) {
                continue;
            }
            return brand.getShortName();
        }
        return "";
    }

    public String getShortName() {
        return shortName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getWmiCode() {
        return wmiCode;
    }
}
