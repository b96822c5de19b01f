<html><head><meta charset="UTF-8"></head><body>
<#if (Session.error)!false><p>${labels["error.password"]}</p></#if>
<form method="post" action="login">${labels.Web_Password} <input type="password" name="password">
<input type="submit" value="${labels.DialogOK}"></form>
</body></html>
