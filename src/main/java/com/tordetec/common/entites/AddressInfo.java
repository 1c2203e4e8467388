package com.tordetec.common.entites;

import java.io.Serializable;
import java.util.List;

public class AddressInfo implements Serializable {
    private int id;
    private String title;
    private String userid;
    private int addr_status;
    private List<Address> addr_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getAddr_status() {
        return addr_status;
    }

    public void setAddr_status(int addr_status) {
        this.addr_status = addr_status;
    }

    /**
     * 按位置标记地址类型：第一个为1，最后一个为3，中间为2
     */
    public List<Address> getAddr_list() {
        // Types are rewritten on every call, so a setType made elsewhere is overwritten on the
        // next read. A missing addr_list is returned as null. One address gets 1, since i == 0 is
        // checked first; two addresses get 1 and 3.
        int size = addr_list == null ? 0 : addr_list.size();
        for (int i = 0; i < size; i++) {
            Address addr = addr_list.get(i);
            if (i == 0) {
                addr.setType(1);
            } else if (i == size - 1) {
                addr.setType(3);
            } else {
                addr.setType(2);
            }
        }
        return addr_list;
    }

    public void setAddr_list(List<Address> addr_list) {
        this.addr_list = addr_list;
    }
}
