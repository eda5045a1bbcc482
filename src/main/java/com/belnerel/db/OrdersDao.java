/*
 * Fixes BaseDao to the Orders entity with Long keys, adding nothing.
 */
package com.belnerel.db;

import com.f385.boss.bean.Orders;

import org.greenrobot.greendao.AbstractDao;

public class OrdersDao extends BaseDao<Orders,Long> {

	public OrdersDao(AbstractDao dao) {
		super(dao);
	}
}
