// Stand-in for citypickerview: a small part of the library's bundled province/city/district data, with zip codes.
package com.lljjcoder.citypickerview.model;

public final class CityData {

    private CityData() {
    }

    // One row per district: province, city, district, zip code.
    public static final String[][] DISTRICTS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"北京市", "北京市", "西城区", "100032"},
            {"北京市", "北京市", "朝阳区", "100020"},
            {"北京市", "北京市", "海淀区", "100080"},
            {"福建省", "福州市", "鼓楼区", "350001"},
            {"福建省", "福州市", "台江区", "350004"},
            {"福建省", "福州市", "仓山区", "350007"},
            {"福建省", "厦门市", "思明区", "361001"},
            {"福建省", "厦门市", "湖里区", "361006"},
            {"福建省", "厦门市", "集美区", "361021"},
            {"福建省", "厦门市", "海沧区", "361026"},
            {"广东省", "广州市", "越秀区", "510030"},
            {"广东省", "广州市", "海珠区", "510220"},
            {"广东省", "广州市", "天河区", "510630"},
            {"广东省", "深圳市", "罗湖区", "518001"},
            {"广东省", "深圳市", "福田区", "518033"},
            {"广东省", "深圳市", "南山区", "518052"},
    };
}
