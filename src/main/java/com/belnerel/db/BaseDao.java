package com.belnerel.db;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class BaseDao<T, K> {
    private final AbstractDao<T, K> dao;

    public BaseDao(AbstractDao dao) {
        this.dao = dao;
    }

    /**
     * 获取记录总数
     */
    public long count() {
        return dao.count();
    }

    /**
     * 删除
     */
    public void delete(T query) {
        dao.delete(query);
    }

    public void deleteListInTx(List<T> query) {
        dao.deleteInTx(query);
    }

    public void deleteArrayInTx(T... t) {
        dao.deleteInTx(t);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * 根据主键删除
     */
    public void deleteByKey(K key) {
        dao.deleteByKey(key);
    }

    public void detach(T t) {
        dao.detach(t);
    }

    /**
     * 根据主键加载
     */
    public T load(K key) {
        return dao.load(key);
    }

    public List<T> queryRaw(String where, String... selectionArg) {
        return dao.queryRaw(where, selectionArg);
    }

    /**
     * 获取全部
     */
    public List<T> loadAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }

    public void refresh(T t) {
        dao.refresh(t);
    }

    public void insert(T query) {
        dao.insert(query);
    }

    public void insertListInTx(List<T> params) {
        dao.insertInTx(params);
    }

    public void insertArrayInTx(T... t) {
        dao.insertInTx(t);
    }

    public void insertOrReplace(T query) {
        dao.insertOrReplace(query);
    }

    public void insertOrReplaceListInTx(List<T> query) {
        dao.insertOrReplaceInTx(query);
    }

    public void insertOrReplaceArrayInTx(T... t) {
        dao.insertOrReplaceInTx(t);
    }

    /**
     * 更新
     */
    public void update(T query) {
        dao.update(query);
    }

    public void updateListInTx(List<T> query) {
        dao.updateInTx(query);
    }

    public void updateArrayInTx(T... t) {
        dao.updateInTx(t);
    }
}
