package com.draberia.shop.contract.address;

/**
 * The default flag and the id to delete are passed as strings, and areas are sent by their codes.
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
     * @param isNew
     * @param id
     * @param isDefaultAddress
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param region
     * @param detailAddress
     */
    void addAddress(boolean isNew, String id, String isDefaultAddress,
                    String name, String phone, String province,
                    String city, String region, String detailAddress);

    void getBaseAllArea();

    void deleteAddress(String id);

}
