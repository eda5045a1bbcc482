/*
 * Hands out one OrdersDao, built on first request around the StudentDao from DbManager's session
 * and reused afterwards.
 */
package com.belnerel.db;

public class DaoProvider {
	private static com.belnerel.db.OrdersDao ordersDao;

	private static com.belnerel.dao.StudentDao getStudentDao(){
		return DbManager.getDaoSession().getStudentDao();
	}

	public static com.belnerel.db.OrdersDao getOrdersDao(){
		if (DaoProvider.ordersDao == null){
			DaoProvider.ordersDao =  new OrdersDao(getStudentDao());
		}
		return DaoProvider.ordersDao;
	}
}
