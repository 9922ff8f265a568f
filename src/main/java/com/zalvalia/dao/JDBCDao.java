/*
 * Plain JDBC access over a single static Connection shared by all instances and threads. The
 * constructor opens it lazily from the driver, URL and credentials that HibSessionFactory copies
 * out of its configuration, so the factory must have been built first; HibSessionFactory.reConnect
 * closes it through setConnNull, and the next constructor call reopens it. Update methods close
 * their statements and report success as a boolean, while executeQuery and callProcedure return an
 * open ResultSet whose statement stays open until closeRs is called.
 */
package com.zalvalia.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDBCDao {
	
	private static Connection conn=null;
	
    public JDBCDao(){
    	try{
    		// Reopens when the connection is missing or closed; any failure is only printed and
    		// leaves conn as it was.
    		if(conn == null||conn.isClosed()){
	    		Driver driver =(Driver)Class.forName(HibSessionFactory.driver).newInstance();
	    		DriverManager.registerDriver(driver);
	    		conn = DriverManager.getConnection(HibSessionFactory.url, HibSessionFactory.username,
	    				  HibSessionFactory.password);
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

    
    public boolean executeUpdate(String sql){
    	
    	// Null or blank SQL returns false without touching the connection.
    	if(sql==null||sql.trim().isEmpty())
    		return false;
    	Statement stmt = CreateStatement();   
        try { 
           
            stmt.executeUpdate(sql); 
            
            stmt.close();
			stmt = null;
            return true;
        } 
        catch (SQLException ex) { 
            try {
				stmt.close();
				stmt=null;
			} catch (SQLException e) {
				e.printStackTrace();
			}          
        } 
        return false;        
    }
    
    /**
     * Returns null when the connection refuses to create a statement.
     */
    private  Statement CreateStatement(){
    	
    	Statement  stmt = null;
        try { 
        	stmt = conn.createStatement(); 
        } 
        catch (SQLException ex) { 
        	ex.printStackTrace();         
        }
        return stmt;
    }
    
    //execute sql query
	public ResultSet executeQuery(String sql){
		
		ResultSet rs =null;
		try{
			// The statement is not closed here; passing the result to closeRs releases both.
			// Returns null on failure.
			rs = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY)
                    .executeQuery(sql);
		}catch(Exception ex){
			ex.printStackTrace();
			try {
				if(rs!=null){
					rs.close();
					rs = null;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}        
        return rs;    
	}
	
	public List<Map<String,Object>> result(String sql) {
		ResultSet rs=null;
		Statement stmt = null;
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		try {
			stmt = CreateStatement();			
			rs= stmt.executeQuery(sql);
			ResultSetMetaData rm = rs.getMetaData();
			// 获取有多少列
			int cont = rm.getColumnCount();
			
			while (rs.next()) {
				Map<String,Object> mp = new HashMap<String,Object>();
				for (int c = 1; c <= cont; c++) {
					// Columns are keyed by getColumnName with JDBC's 1-based index; two columns
					// with the same name keep only the later value.
					mp.put(rm.getColumnName(c), rs.getObject(c));
				}
				list.add(mp);
			}
		} catch (SQLException e) {
			// A query error returns null, while a query with no rows returns an empty list.
			return null;
		}finally{
			try {
				if(rs!=null){
					rs.close();
					rs = null;
				}
				stmt.close();
				stmt=null;
			} catch (SQLException e) {
				e.printStackTrace();
				// This return in finally replaces the list, so a close error also yields null.
				return null;
			}            
		}
		return list;
	}
	
	public ResultSet callProcedure(String procedure){
		try{
			// As with executeQuery, the callable statement stays open until closeRs closes it
			// through the result set.
			return conn.prepareCall(procedure).executeQuery();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
		
	}
	
	public boolean callUpdateProcedure(String procedure){
		CallableStatement call=null;
		try{
			call = conn.prepareCall(procedure);
			call.executeUpdate();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		finally{
			try {
				if(call!=null){
					call.close();
					call=null;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
		return true;

	}
	
	/**
	 * Closes the result set and then the statement that produced it; it always returns null, so a
	 * caller can write rs = dao.closeRs(rs).
	 */
	public ResultSet closeRs(ResultSet rs){
		   try {
			   if(rs!=null){
				    Statement stmt=rs.getStatement();	
				    rs.close();
		    		rs=null;
					stmt.close(); 
					stmt = null;			   	
				}	
			} catch (SQLException e) {
				e.printStackTrace();
			}
		    return null;
	}
	
	public static void setConnNull(){
		if(conn == null)
			return;
		try {
			conn.close();
			// conn is cleared only after a successful close.
			conn = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
