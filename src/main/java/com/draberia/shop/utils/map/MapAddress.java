/*
 * Plain holder for a located address: province, city, district and street text, coordinates, and
 * two code strings. Most fields can only be written; only city, longitude and latitude have
 * getters, and toString prints every field.
 */
package com.draberia.shop.utils.map;

/**
 * 定位得到的地址信息
 */
public class MapAddress {
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Both coordinates default to 0.0 until set, so an unset position reads as 0,0.
     */
    private double longitude;
    private double latitude;
    private String citycode;
    private String adcode;

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /**
     * A null string field prints as the word null inside the quotes, for example city='null'.
     */
    @Override
    public String toString() {
        return "MapAddress{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", citycode='" + citycode + '\'' +
                ", adcode='" + adcode + '\'' +
                '}';
    }
}
