package com.draberia.shop.contract.address;

/**
 * Coordinates and the id to delete are passed as strings, and areas are sent by name.
 */
public interface IAddress {
    /**
     * 获取地址列表
     * @param page
     * @param size
     */
    void getAddressList(int page, int size);

    /**
     * 添加地址
     * @param isDefault
     * @param userName
     * @param mobile
     * @param provinceName
     * @param cadityName
     * @param countyName
     * @param address
     * @param longitude
     * @param latitude
     */
    void addAddress(boolean isDefault, String userName, String mobile,
                    String provinceName, String cadityName, String countyName,
                    String address, String longitude, String latitude);

    void getBaseAllArea();

    void deleteAddress(String id);

}
