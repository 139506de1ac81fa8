package com.prilatix.data.types.ad;

import eq.j_2;
import eq.k_2;

import java.io.Serializable;
import java.util.ArrayList;

public class ADLockedUsersResult implements Serializable
{
	private static final long serialVersionUID = 8517841771944446692L;

	public String DomainName;
	public ArrayList<ADUser> Users;
	
	/**
	 * Users is always a list, empty when the key is missing; DomainName stays null when absent.
	 */
	public ADLockedUsersResult(j_2 response)
	{	
		Users = new ArrayList<ADUser>();
		
		if(response == null)
			throw new RuntimeException("Invalid item as registered computer");
		
		if(response.o("DomainName"))
		{
			Object value = response.k("DomainName");
			if(value != null && value instanceof k_2)
				DomainName = value.toString();
		}
		
		if(response.o("Users"))
		{
			Object groupsObject = response.k("Users");
			if(groupsObject instanceof j_2)
			{
				j_2 members = (j_2)groupsObject;
				// Entries failing the j_2 check are skipped; users keep response order.
				for(int i = 0; i < members.getPropertyCount(); i++)
				{
					Object memberObject = members.getProperty(i);
					if(memberObject instanceof j_2)
					{
						j_2 member = (j_2)memberObject;
						ADUser searchResult = new ADUser(member);
						Users.add(searchResult);
					}
				}
			}
		}
	}
}
